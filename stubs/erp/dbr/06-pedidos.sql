-- Stand-in data of the ERP (not the real ERP's data): the tables an order reads, for dbr.
create table filial (filcod integer primary key, fildes text, filcodpreco integer, filpadrao text, filcnpj text, filie text,
	filrazaosocial text, filfantasia text, filendereco text, filbairro text, filcidade text, filcep text, filfone text, filuf text);
insert into filial values
	(1, 'MATRIZ CAMPINAS', 1, 'S', '99888777000166', '111222333', 'DISTRIBUIDORA EXEMPLO LTDA', 'EXEMPLO', 'AV CENTRAL 1000', 'CENTRO', 'CAMPINAS', '13000000', '1932320000', 'SP'),
	(2, 'FILIAL VALINHOS', 2, 'N', '99888777000247', '111222444', 'DISTRIBUIDORA EXEMPLO LTDA', 'EXEMPLO VALINHOS', 'RUA DO PORTO 50', 'CENTRO', 'VALINHOS', '13270000', '1938690000', 'SP');

-- Sale types; BO is a bonus (bonificação), allowed only for clients with clipermitetvbo 'S'.
create table tv (tvcod integer primary key, tvdes text, tvtipo text);
insert into tv values (1, 'VENDA NORMAL', 'VE'), (2, 'BONIFICACAO', 'BO'), (3, 'TROCA', 'TR');

-- Payment plans: plpgcolpr is the price column of table preco, plpgpzmed the average term in days.
create table plpg (plpgcod integer primary key, plpgdes text, plpgpzmed integer, plpgcolpr integer, plpgnegociado text);
insert into plpg values (1, 'A VISTA', 0, 1, 'N'), (2, '28 DIAS', 28, 2, 'N'), (3, '28/56 DIAS', 42, 2, 'N'), (4, 'NEGOCIADO', 30, 2, 'S');

-- Plans special to a client.
create table cliplpg (cliplpgclicod integer, cliplpgcod integer, cliplpgdes text, cliplpgpzmed integer, cliplpgcolpr integer,
	cliplpgnegociado text);
insert into cliplpg values (3, 2, '28 DIAS ESPECIAL', 28, 1, 'N');

-- Collection types (the client's clitccod); cobtipo is the sigla kept in the order.
create table cob (cobcod integer primary key, cobdes text, cobtipo text);
insert into cob values (1, 'BOLETO BANCARIO', 'BOL'), (2, 'DINHEIRO', 'DIN'), (3, 'CHEQUE', 'CHQ');

create table cliend (cliendcod integer primary key, cliendclicod integer, cliendrua text, cliendbai text, cliendmun text, cliendcep text);
insert into cliend values (1, 1, 'RUA DO DEPOSITO 99', 'DISTRITO INDUSTRIAL', 'CAMPINAS', '13069000'),
	(2, 3, 'AV DAS NACOES 400', 'JARDIM EUROPA', 'VALINHOS', '13271000');

-- The price book of each locality for each branch.
create table cliloc (clilocloccod integer, clilocfilcod integer, cliloclpcod integer);
insert into cliloc values (1, 1, 1), (2, 1, 2), (1, 2, 2), (2, 2, 2);

-- Promotions of a price book: V a fixed price, P a percentage off.
create table prom (promcod integer primary key, promprocod integer, promlpcod integer, promvalor real, promtipovalor text);
insert into prom values (1, 3, 1, 10, 'P'), (2, 6, 1, 20, 'V');

-- Taxes of a product (%): ST for clients that compute it, IPI.
create table tribut (tributprocod integer primary key, tributst real, tributipi real);
insert into tribut values (9, 30, 10), (1, 0, 5);

-- Quantity-discount tiers; 0 in loc, emp (branch), pl, lp or pzmed means any.
create table descqtde (descqtde_pro integer, descqtde_loc integer, descqtde_emp integer, descqtde_pl integer, descqtde_lp integer,
	descqtde_pzmed integer, descqtde_qtde integer, descqtde_qtate integer, descqtde_desc real);
insert into descqtde values (1, 0, 0, 0, 0, 0, 10, 49, 2), (1, 0, 0, 0, 0, 0, 50, 9999, 5), (4, 2, 1, 0, 0, 0, 20, 9999, 3);
