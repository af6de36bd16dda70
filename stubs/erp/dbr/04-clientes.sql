-- Stand-in data of the ERP (not the real ERP's data): the clients, their groups, reasons for a non-sale,
-- municipalities, lines of business and localities, for dbr.
create table cliente (clicod integer primary key, clirazao text, clifantasia text, clicnpjcpf text, cliierg text,
	clirua text, clibairro text, climuncod integer, climun text, cliuf text, clifoneent text, clifaxent text,
	clipontoreferencia text, clibloq text, clibloqobs text, clilimcred real, clilimdisp real, clidsv integer,
	clirank text, clicob text, clitccod integer, clipzmax integer, cligrupo1cod integer, cligrupo1des text,
	cliloccod integer, clilocdes text, cli_uc_data text, cli_uc_dias integer, cli_uc_valor real,
	cli_plano_pagamento integer, cliracod integer, clirades text, clircasupparcod integer, clilatitude real,
	clilongitude real, clipercaum real, clicep text, cliemail text, clisimplesnacional text, clicontricms text,
	clicalculast text, clipermitetvbo text, clistacad integer);
insert into cliente values
	(1, 'MERCADO BOA VISTA LTDA', 'BOA VISTA', '11222333000181', '123456789', 'RUA DAS FLORES 10', 'CENTRO', 1, 'CAMPINAS', 'SP', '1933330001', '', 'AO LADO DA PRACA', 'N', '', 5000, 3200, 30, 'A', 'BOLETO', 1, 28, 1, 'VAREJO', 1, 'REGIAO CENTRAL', '2026-11-20', 27, 1250.5, 1, 1, 'SUPERMERCADO', 10, -22.9056, -47.0608, 0, '13010000', 'compras@boavista.com.br', 'N', 'S', 'S', 'S', 0),
	(2, 'PADARIA PAO QUENTE ME', 'PAO QUENTE', '22333444000172', 'ISENTO', 'AV BRASIL 200', 'JARDIM', 1, 'CAMPINAS', 'SP', '1933330002', '', '', 'N', '', 2000, 2000, 15, 'B', 'DINHEIRO', 2, 14, 2, 'ATACADO', 1, 'REGIAO CENTRAL', '2026-12-01', 16, 480, 1, 2, 'PADARIA', 10, 0, 0, 0, '13020000', '', 'S', 'N', 'N', 'S', 0),
	(3, 'EMPORIO SAO JOSE LTDA', 'SAO JOSE', '33444555000163', '223344556', 'RUA XV 35', 'CENTRO', 2, 'VALINHOS', 'SP', '1933330003', '', '', 'N', '', 8000, 1500, 45, 'A', 'BOLETO', 1, 42, 1, 'VAREJO', 2, 'REGIAO SUL', '2026-10-05', 73, 3100, 2, 1, 'SUPERMERCADO', 10, 0, 0, 2, '13270000', '', 'N', 'S', 'S', 'N', 0),
	(4, 'JOAO DA SILVA', 'BAR DO JOAO', '12345678909', '', 'RUA DOIS 7', 'VILA NOVA', 2, 'VALINHOS', 'SP', '1933330004', '', '', 'N', '', 500, 500, 7, 'C', 'DINHEIRO', 2, 7, 2, 'ATACADO', 2, 'REGIAO SUL', '2026-12-10', 7, 95, 1, 3, 'BAR', 10, 0, 0, 0, '13270100', '', 'S', 'N', 'N', 'S', 0),
	(5, 'DISTRIBUIDORA NORTE LTDA', 'NORTE', '44555666000154', '334455667', 'ROD SP 101 KM 3', 'INDUSTRIAL', 1, 'CAMPINAS', 'SP', '1933330005', '1933330006', '', 'S', 'TITULOS EM ATRASO', 10000, 0, 60, 'B', 'BOLETO', 1, 56, 2, 'ATACADO', 1, 'REGIAO CENTRAL', '2026-08-15', 124, 7800, 2, 1, 'SUPERMERCADO', 10, 0, 0, 0, '13050000', '', 'N', 'S', 'S', 'N', 0);

create table cligrupo1 (grupo1cod integer primary key, grupo1des text, grupo1nome text);
insert into cligrupo1 values (1, 'VAREJO', 'Canal'), (2, 'ATACADO', 'Canal');

create table motnv (motnvcod integer primary key, motnvnome text);
insert into motnv values (1, 'ESTOQUE ALTO'), (2, 'COMPRADOR AUSENTE'), (3, 'SEM LIMITE DE CREDITO'), (4, 'LOJA FECHADA');

create table mun (muncod integer primary key, mundes text, munuf text);
insert into mun values (1, 'CAMPINAS', 'SP'), (2, 'VALINHOS', 'SP'), (3, 'UBERLANDIA', 'MG');

create table ramo (ramocod integer primary key, ramodes text);
insert into ramo values (1, 'SUPERMERCADO'), (2, 'PADARIA'), (3, 'BAR');

create table loc (loccod integer primary key, locdes text);
insert into loc values (1, 'REGIAO CENTRAL'), (2, 'REGIAO SUL');
