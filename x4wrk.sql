-- The dictionaries of the x4wrk database. It drops the tables first, so it can be run again.
DROP TABLE IF EXISTS registry;
DROP TABLE IF EXISTS abbreviation;

CREATE TABLE registry (
  type_id integer NOT NULL,
  code varchar(80) NOT NULL,
  name varchar(200) NOT NULL DEFAULT '',
  detail varchar(80) NOT NULL DEFAULT ''
);

CREATE TABLE abbreviation (
  code varchar(40) NOT NULL,
  expansion varchar(200) NOT NULL
);

-- type 0 lists the types: code = the type id, name = the type name
INSERT INTO registry (type_id, code, name) VALUES
  (0, '3', 'INSTITUTE'),
  (0, '24', 'DATA HEADING'),
  (0, '100', 'FORMULA'),
  (0, '101', 'RATING'),
  (0, '102', 'PARAMETER');

-- institutes: area, country, institute; a country's own entry repeats the country
INSERT INTO registry (type_id, code, name) VALUES
  (3, '1USAUSA', 'United States of America'),
  (3, '1USAORL', 'Oak Ridge National Laboratory'),
  (3, '2GERGER', 'Germany'),
  (3, '3ZZZLAB', 'International laboratory');

-- data headings: detail = the kind of the column
INSERT INTO registry (type_id, code, detail) VALUES
  (24, 'DATA', '0'),
  (24, 'ERR-T', '0'),
  (24, 'EN', '1'),
  (24, 'EN-MIN', '2'),
  (24, 'EN-MAX', '2'),
  (24, 'E-LVL', '3'),
  (24, 'ANG', '4'),
  (24, 'HL', '6'),
  (24, 'ELEM', '7'),
  (24, 'MASS', '7');

-- formulas and ratings: detail = category and slot
INSERT INTO registry (type_id, code, detail) VALUES
  (100, '(N,G),SIG', '3 102'),
  (100, '(N,F),SIG', '3 18'),
  (100, '(N,TOT),SIG', '3 1'),
  (101, '(N,EL),,DA', '4 2'),
  (101, '(N,INL),,DA', '4 4');

-- parameters: detail = category
INSERT INTO registry (type_id, code, detail) VALUES
  (102, 'SIG', '3'),
  (102, 'DA', '4'),
  (102, 'DE', '5');

INSERT INTO abbreviation (code, expansion) VALUES
  ('PR', 'Phys. Rev.'),
  ('NP', 'Nucl. Phys.'),
  ('NSE', 'Nucl. Sci. Eng.');
