-- Stand-in data of the ERP (not the real ERP's data): the reports' tables (orders and their items, returns).
create table cliped (clipedcod integer primary key, clipedclicod integer, clipedclicnpj text, clipedclides text, clipedclifan text,
	clipeddtlan text, clipeddtfat text, clipeddtpalm text, clipeddtentrega text, clipedfilcod integer, clipedfildes text,
	clipedtvcod integer, clipedtvdes text, clipedplpgcod integer, clipedplpgdes text, clipedcobcod text, clipedcobdes text,
	clipedcobtipo text, clipedsta text, clipedvl real, clipedvlatend real, clipedvlabat real, clipedvltab real, clipedvldesc real,
	clipedcarcod integer, clipednfnum integer, clipedobs text, clipedobsnf text);
insert into cliped values
	(1001, 1, '11.111.111/0001-11', 'MERCADO BOM PRECO LTDA', 'BOM PRECO', datetime('now', 'localtime', 'start of month', '+1 day', '+9 hours'), datetime('now', 'localtime', 'start of month', '+2 days', '+8 hours'), datetime('now', 'localtime', 'start of month', '+1 day', '+9 hours'), date('now', 'localtime', 'start of month', '+3 days'), 1, 'MATRIZ', 1, 'VENDA', 1, '30 DIAS', 'BOL', 'BOLETO', 'BOL', 'FATURADO', 250, 250, 0, 280, 30, 701, 3001, 'Entregar pela manha', 'NF emitida'),
	(1002, 1, '11.111.111/0001-11', 'MERCADO BOM PRECO LTDA', 'BOM PRECO', datetime('now', 'localtime', 'start of month', '+3 days', '+14 hours'), null, datetime('now', 'localtime', 'start of month', '+3 days', '+14 hours'), null, 1, 'MATRIZ', 1, 'VENDA', 2, 'A VISTA', 'DIN', 'DINHEIRO', 'DIN', 'LIBERADO', 120.5, 120.5, 0, 120.5, 0, null, null, '', ''),
	(1003, 2, '22.222.222/0001-22', 'SUPERMERCADO CENTRAL LTDA', 'CENTRAL', datetime('now', 'localtime', 'start of month', '+2 days', '+10 hours'), datetime('now', 'localtime', 'start of month', '+3 days', '+8 hours'), datetime('now', 'localtime', 'start of month', '+2 days', '+10 hours'), date('now', 'localtime', 'start of month', '+4 days'), 1, 'MATRIZ', 1, 'VENDA', 1, '30 DIAS', 'BOL', 'BOLETO', 'BOL', 'FATURADO', 980, 980, 20, 1050, 50, 701, 3002, 'Descarregar na doca 2', ''),
	(1004, 2, '22.222.222/0001-22', 'SUPERMERCADO CENTRAL LTDA', 'CENTRAL', datetime('now', 'localtime', 'start of month', '+5 days', '+16 hours'), null, datetime('now', 'localtime', 'start of month', '+5 days', '+16 hours'), null, 1, 'MATRIZ', 1, 'VENDA', 1, '30 DIAS', 'BOL', 'BOLETO', 'BOL', 'BLOQUEADO', 45.9, 0, 0, 45.9, 0, null, null, 'Aguardar limite de credito', ''),
	(1005, 3, '33.333.333/0001-33', 'PADARIA PAO QUENTE LTDA', 'PAO QUENTE', datetime('now', 'localtime', 'start of month', '+1 day', '+11 hours'), datetime('now', 'localtime', 'start of month', '+2 days', '+8 hours'), datetime('now', 'localtime', 'start of month', '+1 day', '+11 hours'), date('now', 'localtime', 'start of month', '+3 days'), 1, 'MATRIZ', 1, 'VENDA', 1, '30 DIAS', 'BOL', 'BOLETO', 'BOL', 'FATURADO', 310, 310, 0, 310, 0, 702, 3005, '', ''),
	(1006, 4, '44.444.444/0001-44', 'ARMAZEM SAO JOSE', 'SAO JOSE', datetime('now', 'localtime', 'start of month', '+4 days', '+9 hours'), null, datetime('now', 'localtime', 'start of month', '+4 days', '+9 hours'), null, 1, 'MATRIZ', 1, 'VENDA', 2, 'A VISTA', 'DIN', 'DINHEIRO', 'DIN', 'LIBERADO', 75, 75, 0, 75, 0, null, null, '', ''),
	(1007, 5, '55.555.555/0001-55', 'DISTRIBUIDORA NORTE LTDA', 'NORTE', datetime('now', 'localtime', 'start of month', '+6 days', '+15 hours'), datetime('now', 'localtime', 'start of month', '+7 days', '+8 hours'), datetime('now', 'localtime', 'start of month', '+6 days', '+15 hours'), date('now', 'localtime', 'start of month', '+8 days'), 1, 'MATRIZ', 1, 'VENDA', 1, '30 DIAS', 'BOL', 'BOLETO', 'BOL', 'FATURADO', 1500, 1500, 0, 1600, 100, 702, 3007, '', ''),
	(1008, 5, '55.555.555/0001-55', 'DISTRIBUIDORA NORTE LTDA', 'NORTE', datetime('now', 'localtime', 'start of month', '+10 hours'), null, datetime('now', 'localtime', 'start of month', '+10 hours'), null, 1, 'MATRIZ', 1, 'VENDA', 2, 'A VISTA', 'DIN', 'DINHEIRO', 'DIN', 'CANCELADO', 60, 0, 0, 60, 0, null, null, 'Cancelado a pedido do cliente', ''),
	(1009, 1, '11.111.111/0001-11', 'MERCADO BOM PRECO LTDA', 'BOM PRECO', datetime('now', 'localtime', 'start of month', '-20 days', '+9 hours'), datetime('now', 'localtime', 'start of month', '-19 days', '+8 hours'), datetime('now', 'localtime', 'start of month', '-20 days', '+9 hours'), date('now', 'localtime', 'start of month', '-18 days'), 1, 'MATRIZ', 1, 'VENDA', 1, '30 DIAS', 'BOL', 'BOLETO', 'BOL', 'FATURADO', 400, 400, 0, 400, 0, 700, 2990, '', ''),
	(1010, 3, '33.333.333/0001-33', 'PADARIA PAO QUENTE LTDA', 'PAO QUENTE', datetime('now', 'localtime', 'start of month', '-10 days', '+9 hours'), datetime('now', 'localtime', 'start of month', '-9 days', '+8 hours'), datetime('now', 'localtime', 'start of month', '-10 days', '+9 hours'), date('now', 'localtime', 'start of month', '-8 days'), 1, 'MATRIZ', 1, 'VENDA', 1, '30 DIAS', 'BOL', 'BOLETO', 'BOL', 'FATURADO', 200, 200, 0, 200, 0, 700, 2995, '', '');

create table clipedi (clipedipedcod integer, clipediprocod integer, clipediprodes text, clipediqt real, clipedivl real,
	clipedivltab real, clipedipercdesc real);
insert into clipedi values
	(1001, 1, 'CAFE TORRADO 500G', 10, 15, 16.5, 9.09), (1001, 3, 'ACUCAR CRISTAL 1KG', 25, 4, 4.6, 13.04),
	(1002, 6, 'DETERGENTE NEUTRO 500ML', 50, 2.41, 2.41, 0),
	(1003, 4, 'ARROZ TIPO 1 5KG', 40, 24.5, 26.25, 6.67),
	(1004, 9, 'VINHO TINTO 750ML', 1, 45.9, 45.9, 0),
	(1005, 1, 'CAFE TORRADO 500G', 10, 16, 16, 0), (1005, 3, 'ACUCAR CRISTAL 1KG', 30, 5, 5, 0),
	(1006, 5, 'FEIJAO CARIOCA 1KG', 10, 7.5, 7.5, 0),
	(1007, 2, 'CAFE SOLUVEL 200G', 100, 15, 16, 6.25),
	(1008, 7, 'SABAO EM PO 1KG', 5, 12, 12, 0),
	(1009, 8, 'AGUA SANITARIA 2L', 80, 5, 5, 0),
	(1010, 10, 'KIT CAFE DA MANHA', 4, 50, 50, 0);

create table rdevol (rdevol_periodo text, rdevol_dev_clicod integer, rdevol_dev_clides text, rdevol_dev_dt text,
	rdevol_dev_num integer, rdevol_dev_serie text, rdevol_dev_valor real, rdevol_dev_motiv text, rdevol_ven_num integer,
	rdevol_ven_serie text, rdevol_ven_dt text, rdevol_ven_valor real);
insert into rdevol values
	(strftime('%m/%Y', 'now', 'localtime'), 1, 'MERCADO BOM PRECO LTDA', date('now', 'localtime', '-10 days'), 5001, '1', 85.5, 'AVARIA', 2990, '1', date('now', 'localtime', '-20 days'), 400),
	(strftime('%m/%Y', 'now', 'localtime'), 2, 'SUPERMERCADO CENTRAL LTDA', date('now', 'localtime', '-5 days'), 5002, '1', 120, 'PRODUTO VENCIDO', 3002, '1', date('now', 'localtime', '-15 days'), 980),
	(strftime('%m/%Y', 'now', 'localtime'), 2, 'SUPERMERCADO CENTRAL LTDA', date('now', 'localtime', '-2 days'), 5003, '1', 45.9, 'PEDIDO EM DUPLICIDADE', 3002, '1', date('now', 'localtime', '-15 days'), 980),
	(strftime('%m/%Y', 'now', 'localtime'), 4, 'ARMAZEM SAO JOSE', date('now', 'localtime', '-30 days'), 5004, '1', 75, 'RECUSA DO CLIENTE', 2980, '1', date('now', 'localtime', '-40 days'), 75);
