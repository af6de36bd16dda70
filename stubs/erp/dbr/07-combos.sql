-- Stand-in data of the ERP (not the real ERP's data): combos and gifts, for dbr.
-- One row per combo item; TIPOPRO C is a component (sold at the combo's price), B a gift (free).
create table combo2 (COMBOCOD integer, COMBODES text, COMBODTINI text, COMBODTFIM text, SISTEMATICA text, COMBOPROCOD integer,
	COMBOPRODES text, PROMARCA text, PROEMB text, PROEMBUNID text, COMBOVALORMIN real, COMBOVALORMAX real, COMBOPROQTDE integer,
	TIPOPRO text);
insert into combo2 values
	(1, 'COMBO CAFE COM ACUCAR', '2026-01-01', '2027-12-31', 'Q', 1, 'CAFE TORRADO 500G', 'AURORA', 'CX 20', 'UN', 5.5, 6, 2, 'C'),
	(1, 'COMBO CAFE COM ACUCAR', '2026-01-01', '2027-12-31', 'Q', 3, 'ACUCAR CRISTAL 1KG', 'DOCE VALE', 'FD 10', 'UN', 12, 13, 1, 'C'),
	(2, 'COMBO LIMPEZA', '2026-01-01', '2027-12-31', 'Q', 6, 'DETERGENTE NEUTRO 500ML', 'BRILHO', 'CX 24', 'UN', 19, 20, 3, 'C'),
	(2, 'COMBO LIMPEZA', '2026-01-01', '2027-12-31', 'Q', 8, 'AGUA SANITARIA 2L', 'BRILHO', 'CX 6', 'UN', 0, 0, 1, 'B');

-- Gifts: buying the components (brindecomp) earns the prizes (brindepremio).
create table brinde (brindecod integer primary key, brindedes text, brindedtini text, brindedtfim text);
insert into brinde values (1, 'COMPRE CAFE E GANHE ACUCAR', '2026-01-01', '2027-12-31');
create table brindecomp (brindecompbrindecod integer, brindecompprocod integer, brindecompprodes text, brindecompproemb text,
	brindecomppround text, brindecompqt real);
insert into brindecomp values (1, 1, 'CAFE TORRADO 500G', 'CX 20', 'UN', 10), (1, 2, 'CAFE SOLUVEL 200G', 'CX 12', 'UN', 5);
create table brindepremio (brindepremiobrindecod integer, brindepremioprocod integer, brindepremioprodes text,
	brindepremioproemb text, brindepremiopround text, brindepremioqt real);
insert into brindepremio values (1, 3, 'ACUCAR CRISTAL 1KG', 'FD 10', 'UN', 2);
