-- Stand-in data of the ERP (not the real ERP's data): the products' last sale (RPROMIX), read through dbl by an order's item list.
create table RPROMIX (promix_cod integer primary key, promix_dtultvenda text);
insert into RPROMIX select procod, pro_dtultvenda from produto where pro_dtultvenda is not null;
