-- Stand-in data of the ERP (not the real ERP's data): the catalogue's tables that the app reads through dbl (the XML import).
create table produto (procod integer primary key, prounico text, prodes text, promarca text, proemb text, proembunid text,
	proembcod integer, proembmast text, proembmastunid text, promaster text, prodivunit real, proncm text, procodbar text,
	prosta text, proest real, proref text, progrupocod integer, progrupo1cod integer, progrupo2cod integer,
	proprocorcod integer, prodeppcod integer, prosecpcod integer, procatcod integer, proscatcod integer,
	pro_dtultvenda text, procombo text, proarqfoto text);
insert into produto values
	(1, '1', 'CAFE TORRADO 500G', 'AURORA', 'CX 20', 'UN', 1, 'FD 4', 'CX', 'N', 20, '09012100', '7890000000011', 'A', 120, 'CF500', 1, 1, 1, 1, 1, 1, 1, 1, null, 'N', '1.png'),
	(2, '2', 'CAFE SOLUVEL 200G', 'AURORA', 'CX 12', 'UN', 1, 'FD 6', 'CX', 'N', 12, '21011110', '7890000000028', 'A', 45, 'CS200', 1, 1, 1, 2, 1, 1, 1, 1, null, 'N', '2.png'),
	(3, '3', 'ACUCAR CRISTAL 1KG', 'DOCE VALE', 'FD 10', 'UN', 1, 'PL 50', 'FD', 'N', 10, '17019900', '7890000000035', 'A', 300, 'AC1', 1, 3, 1, 1, 1, 1, 1, 1, null, 'N', '3.png'),
	(4, '4', 'ARROZ TIPO 1 5KG', 'GRAO BOM', 'FD 6', 'UN', 1, 'PL 40', 'FD', 'N', 6, '10063021', '7890000000042', 'A', 80, 'AR5', 1, 3, 1, 1, 1, 1, 1, 1, null, 'N', '4.png'),
	(5, '5', 'FEIJAO CARIOCA 1KG', 'GRAO BOM', 'FD 10', 'UN', 1, 'PL 50', 'FD', 'N', 10, '07133319', '7890000000059', 'A', 0, 'FJ1', 1, 3, 1, 2, 1, 1, 1, 1, null, 'N', '5.png'),
	(6, '6', 'DETERGENTE NEUTRO 500ML', 'BRILHO', 'CX 24', 'UN', 1, 'PL 60', 'CX', 'N', 24, '34022000', '7890000000066', 'A', 500, 'DT500', 1, 2, 1, 3, 1, 1, 1, 1, null, 'N', '6.png'),
	(7, '7', 'SABAO EM PO 1KG', 'BRILHO', 'CX 10', 'UN', 1, 'PL 40', 'CX', 'N', 10, '34022000', '7890000000073', 'A', 60, 'SP1', 1, 2, 1, 3, 1, 1, 1, 1, null, 'N', '7.png'),
	(8, '8', 'AGUA SANITARIA 2L', 'BRILHO', 'CX 6', 'UN', 1, 'PL 80', 'CX', 'N', 6, '28289011', '7890000000080', 'A', 35, 'AS2', 1, 2, 2, 1, 1, 1, 1, 1, null, 'N', '8.png'),
	(9, '9', 'VINHO TINTO 750ML', 'SERRA ALTA', 'CX 6', 'UN', 1, 'PL 30', 'CX', 'N', 6, '22042100', '7890000000097', 'A', 18, 'VT750', 1, 1, 2, 2, 1, 1, 1, 1, null, 'N', '9.png'),
	(10, '10', 'KIT CAFE DA MANHA', 'AURORA', 'KIT', 'UN', 1, 'CX 4', 'KIT', 'N', 1, '21011110', '7890000000103', 'A', 25, 'KCM', 1, 1, 1, 1, 1, 1, 1, 1, null, 'S', '10.png');

create table progrupo1 (grupo1cod integer primary key, grupo1des text, grupo1nome text);
insert into progrupo1 values (1, 'BEBIDAS', 'Linha'), (2, 'LIMPEZA', 'Linha'), (3, 'MERCEARIA', 'Linha');

create table progrupo2 (grupo2cod integer primary key, grupo2des text, grupo2nome text);
insert into progrupo2 values (1, 'NACIONAL', 'Origem'), (2, 'IMPORTADO', 'Origem');

create table procor (procorcod integer primary key, procordes text, procorcorcod integer);
insert into procor values (1, 'Normal', 1), (2, 'Lançamento', 2), (3, 'Promoção', 3);

create table cores (corcod integer primary key, corrgb text);
insert into cores values (1, '#000000'), (2, '#1565C0'), (3, '#C62828');

-- Price books; lpprincipal 'S' is the main book.
create table lp (lpcod integer primary key, lpdes text, lpprincipal text);
insert into lp values (1, 'TABELA VAREJO', 'S'), (2, 'TABELA ATACADO', 'N');
