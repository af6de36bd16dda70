-- Stand-in data of the ERP (not the real ERP's data): the deliveries (rentrega), which only the XML import carries.
create table rentrega (carnum integer, nfnum integer, datasaidaveiculo text, destino text, clicod integer, clides text,
	motdes text, motfone text);
insert into rentrega values
	(701, 3001, date('now', 'localtime', '-1 day'), 'CENTRO', 1, 'MERCADO BOM PRECO LTDA', 'JOAO DA SILVA', '(11) 90000-0001'),
	(701, 3002, date('now', 'localtime', '-1 day'), 'CENTRO', 2, 'SUPERMERCADO CENTRAL LTDA', 'JOAO DA SILVA', '(11) 90000-0001'),
	(702, 3005, date('now', 'localtime'), 'ZONA NORTE', 3, 'PADARIA PAO QUENTE LTDA', 'PEDRO SOUZA', '(11) 90000-0002'),
	(702, 3007, date('now', 'localtime'), 'ZONA NORTE', 5, 'DISTRIBUIDORA NORTE LTDA', 'PEDRO SOUZA', '(11) 90000-0002');
