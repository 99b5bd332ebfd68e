-- The location hierarchy read by dbSqLite: region, district, commune, fokontany.
-- Labels hold no '_': the claim splits "label_code" on it.
CREATE TABLE region (code_region TEXT PRIMARY KEY, label_region TEXT NOT NULL);
CREATE TABLE district (code_district TEXT PRIMARY KEY, label_district TEXT NOT NULL, code_region TEXT NOT NULL REFERENCES region (code_region));
CREATE TABLE commune (code_commune TEXT PRIMARY KEY, label_commune TEXT NOT NULL, code_district TEXT NOT NULL REFERENCES district (code_district));
CREATE TABLE fokontany (code_fokontany TEXT PRIMARY KEY, label_fokontany TEXT NOT NULL, code_commune TEXT NOT NULL REFERENCES commune (code_commune));

INSERT INTO region VALUES
    ('11', 'Analamanga'),
    ('12', 'Vakinankaratra');

INSERT INTO district VALUES
    ('1101', 'Antananarivo Renivohitra', '11'),
    ('1102', 'Antananarivo Atsimondrano', '11'),
    ('1201', 'Antsirabe I', '12');

INSERT INTO commune VALUES
    ('110101', '1er Arrondissement', '1101'),
    ('110102', '2e Arrondissement', '1101'),
    ('110201', 'Tanjombato', '1102'),
    ('110202', 'Andoharanofotsy', '1102'),
    ('120101', 'Antsirabe', '1201');

INSERT INTO fokontany VALUES
    ('11010101', 'Analakely', '110101'),
    ('11010102', 'Isoraka', '110101'),
    ('11010103', 'Antaninarenina', '110101'),
    ('11010201', 'Ambanidia', '110102'),
    ('11020101', 'Tanjombato', '110201'),
    ('11020201', 'Andoharanofotsy', '110202'),
    ('12010101', 'Mahazoarivo', '120101');
