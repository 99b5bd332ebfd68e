package com.android.consultation.consultation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.android.consultation.R;
import com.itextpdf.text.pdf.PdfName;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class VerificationActivityTest {
    private static File tapPdfButton(String storageState) {
        ShadowEnvironment.setExternalStorageState(storageState);
        VerificationActivity activity = Robolectric.buildActivity(VerificationActivity.class).setup().get();
        activity.findViewById(R.id.create_pdf).performClick();
        return new File(activity.getExternalFilesDir(null), "document.pdf");
    }

    @Test
    public void pdfButtonWritesLogoTitleAndText() throws Exception {
        File pdf = tapPdfButton(Environment.MEDIA_MOUNTED);
        assertTrue(pdf.exists());
        PdfReader reader = new PdfReader(pdf.getPath());
        assertEquals("Titre Texte", PdfTextExtractor.getTextFromPage(reader, 1).replaceAll("\\s+", " "));
        assertTrue(reader.getPageN(1).getAsDict(PdfName.RESOURCES).getAsDict(PdfName.XOBJECT).size() > 0);
    }

    @Test
    public void noPdfWithoutExternalStorage() {
        assertFalse(tapPdfButton(Environment.MEDIA_REMOVED).exists());
    }
}
