-- Stand-in data of the ERP (not the real ERP's data): recipients of the seller's outgoing messages.
create table dest (destcod integer primary key, destnome text);
insert into dest values (1, 'GERENCIA COMERCIAL'), (2, 'FATURAMENTO'), (3, 'LOGISTICA');
