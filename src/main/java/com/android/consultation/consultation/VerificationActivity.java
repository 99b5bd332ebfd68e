/*
 * On a tap of the create_pdf button, writes "document.pdf" to the app's external files directory.
 * The file holds the app logo at the bottom-left corner, a bold centered title and a justified
 * body paragraph. Nothing is written unless external storage was mounted when the activity object
 * was built. Document and I/O failures are shown in a toast.
 */
package com.android.consultation.consultation;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.consultation.R;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class VerificationActivity extends AppCompatActivity {

    /**
     * Read once when the activity object is built, so a later mount or unmount is not seen by
     * createPdfvoter.
     */
    private String state = Environment.getExternalStorageState();

    private PopupWindow popupWindow;

    private ImageButton create_pdf;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_verification);
        create_pdf = findViewById(R.id.create_pdf);
        create_pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("VerificationActivity !!", "CREATE PDF CLICKED !!!");
                createPdfvoter();
            }
        });

    }

    public void createPdfvoter(){

        // Document and I/O errors are printed to the log and shown to the user; nothing is
        // rethrown.
        try {
            // When storage is not mounted, the method returns without writing a file or showing a
            // message.
            if(Environment.MEDIA_MOUNTED.equals(state)){
                Document document = new Document();
                // "document.pdf" goes to the app's folder in external storage; the logo is the
                // app's own drawable.
                PdfWriter.getInstance(document, new FileOutputStream(new File(getExternalFilesDir(null), "document.pdf")));

                // opened the file
                document.open();

                // create the image

                // Charger l'image
                ByteArrayOutputStream logo = new ByteArrayOutputStream();
                // Decodes the drawable to a bitmap and re-encodes it as PNG bytes for iText; PNG
                // is lossless, so the quality argument 100 has no effect.
                BitmapFactory.decodeResource(getResources(), R.drawable.logo).compress(Bitmap.CompressFormat.PNG, 100, logo);
                Image img = Image.getInstance(logo.toByteArray());

                // Se Positionner dans le coin inférieur gauche de la page
                img.setAbsolutePosition(0, 0);

                // L'"échelonner" à une dimension maximum de 150 x 150 "points"
                img.scaleToFit(150,150);
                // An absolute position places the image at those coordinates instead of in the
                // text flow, so the paragraphs still start at the top.
                document.add(img);

                // 14-point bold Times Roman for the title.
                Font font = new Font(Font.FontFamily.TIMES_ROMAN, 14, Font.BOLD);


                final Paragraph p = new Paragraph("Titre", font);
                p.setAlignment(Paragraph.ALIGN_CENTER);

                // Leaves 20 points of space between the title and the body text.
                p.setSpacingAfter(20);


                document.add(p);

                // 12-point regular Times Roman for the body paragraph.
                Font font1 = new Font(Font.FontFamily.TIMES_ROMAN, 12, Font.NORMAL);
                final Paragraph p1 = new Paragraph("Texte", font1);

                p1.setAlignment(Paragraph.ALIGN_JUSTIFIED);

                document.add(p1);

                // closed the file
                document.close();

            }
        } catch (DocumentException e) {
            // Each failure is both logged with its stack trace and reported to the user with the
            // exception's message.
            e.printStackTrace();
            Toast.makeText(this, "Erreur lors de la création du fichier PDF : " + e.getMessage(), Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Erreur lors de la création du fichier PDF : " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
