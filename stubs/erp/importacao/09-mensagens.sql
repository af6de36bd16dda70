-- Stand-in data of the ERP (not the real ERP's data): the messages the company sends to the seller (dbl mens_ent, 'A' = unread).
create table mens_ent (menscod integer primary key autoincrement, mensTitulo text, mensDtLanc timestamp, mensSta varchar(1), mensTexto text);
insert into mens_ent (mensTitulo, mensDtLanc, mensSta, mensTexto) values
	('Meta do mes', '2026-12-01 08:00:00', 'A', 'A meta de vendas de dezembro foi publicada.'),
	('Nova tabela de precos', '2026-12-10 09:30:00', 'A', 'A tabela de precos muda na segunda-feira.'),
	('Reuniao de vendas', '2026-12-15 14:00:00', 'A', 'Reuniao com a gerencia na sexta as 8h.');
