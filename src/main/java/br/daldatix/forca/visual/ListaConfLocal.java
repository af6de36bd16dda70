/*
 * Activity that lists the local configuration rows and lets the user edit them, saving through
 * RepositorioConfiguracaoLocal. onCreate loads the local and remote configuration, fills the list
 * and prepares two connection forms whose confirm callbacks store the external or internal
 * connection and refresh the tapped row. onItemClick routes each tap by position: some rows are
 * ignored, the RCA code is blocked while orders are pending and may need the security password,
 * connection rows open the forms, and others open a text dialog. That dialog writes the value into
 * the row, and salvar copies the rows back into confLocal by position.
 */
package br.daldatix.forca.visual;

import android.app.Activity;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import br.daldatix.forca.FormConfiguracaoConexao;
import br.daldatix.forca.LibAuxiliares.Mensagem;
import br.daldatix.forca.R;
import br.daldatix.forca.adapters.ListaConfLocalAdapter;
import br.daldatix.forca.beans.ListaConfLocalBean;
import br.daldatix.forca.modelos.configuracao.local.ConfiguracaoConexao;
import br.daldatix.forca.modelos.configuracao.local.ConfiguracaoLocal;
import br.daldatix.forca.modelos.configuracao.remota.ConfiguracaoRemota;
import br.daldatix.forca.repositorio.RepositorioConfiguracaoLocal;
import br.daldatix.forca.repositorio.RepositorioConfiguracaoRemota;
import br.daldatix.forca.repositorio.RepositorioPedido;
import br.daldatix.forca.servicos.ServicoListagemConfiguracaoLocal;

public class ListaConfLocal extends Activity implements AdapterView.OnItemClickListener
{
	/**
	 * Row positions in the adapter; onItemClick and salvar assume the list from
	 * ServicoListagemConfiguracaoLocal comes in this order.
	 */
	static final int item_lista_rcacod = 0;
	static final int item_lista_rcades = 1;
	static final int item_lista_conE = 2;
	static final int item_lista_conI = 3;
	static final int item_lista_url = 4;
	static final int item_lista_numped = 5;
	static final int item_lista_senha = 6;
	static final int item_lista_porta_http = 7;
	static final int item_lista_sqlite = 8;
	
	static final int RESULT_SALVAR = 1;
	/**
	 * Used as the item id of the "Voltar" menu entry.
	 */
	public final static int CANCELAR = 0;
	
	protected SQLiteDatabase db = null;
	
    FormConfiguracaoConexao conExterna;
    private ConfiguracaoRemota confRemota;
    FormConfiguracaoConexao conInterna;
    ListaConfLocalAdapter adapter;
    ListView lv;
    /**
     * Row being edited: set in onItemClick, read by the dialog and form callbacks, and reassigned
     * by salvar.
     */
    private ListaConfLocalBean bean;

    private ConfiguracaoLocal confLocal;
    private RepositorioConfiguracaoLocal repositorio;

	@Override
    public void onCreate(Bundle icicle) 
    {
        super.onCreate(icicle);
        setContentView(R.layout.lista_conf_local_main);

    	// instanciar o repositorio
        repositorio = new RepositorioConfiguracaoLocal(this);
        // Loaded once; every save writes this same object back, so edits to different rows
        // accumulate in it.
        confLocal = repositorio.buscarConf();
        
        //buscar tbm configurações remotas, que iremos usar a senha de segurança
        confRemota = new RepositorioConfiguracaoRemota(this).buscarConf(); 

        lv = (ListView) findViewById(R.id.listView1);
        adapter = new ListaConfLocalAdapter(this, new ServicoListagemConfiguracaoLocal(this).getLista()); 

        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);
        
        // Confirm saves the external connection at once and shows it as "ip - porta - porta de
        // atualização" in the row held by bean, which onItemClick sets to this row before show.
        conExterna = new FormConfiguracaoConexao(this, confLocal.ConfConexaoExterna(),"Conexão Externa")
		{
			@Override
			public void onClickFiltroPositive(ConfiguracaoConexao pConfConexao)
			{
				confLocal.setConfConexaoExterna(pConfConexao);
				repositorio.salvar(confLocal);
				
				// atualizar o adapter
				bean.setDescricao(pConfConexao.Ip() + " - " +pConfConexao.Porta() + " - " + pConfConexao.PortaAtualizacao());	
				adapter.notifyDataSetChanged();
			}
		};
        
        // Same flow as the external form, for the internal connection.
        conInterna = new FormConfiguracaoConexao(this, confLocal.ConfConexaoInterna(),"Conexão Interna")
		{
			@Override
			public void onClickFiltroPositive(ConfiguracaoConexao pConfConexao)
			{
				confLocal.setConfConexaoInterna(pConfConexao);
				repositorio.salvar(confLocal);
				
				// atualizar o adapter
				bean.setDescricao(pConfConexao.Ip() + " - " +pConfConexao.Porta() + " - " + pConfConexao.PortaAtualizacao());								
				adapter.notifyDataSetChanged();
			}
		};

    }
    
	@Override
	public void onBackPressed()
	{
		finish();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		super.onCreateOptionsMenu(menu);
		
		menu.add(0, CANCELAR, 0, "Voltar").setIcon(R.drawable.ic_voltar);	
		
		return true;
	}
    
    
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item)
	{
		if (item.getItemId() == CANCELAR)
			finish();
		
		return true;
	}
    

	@Override
	public void onItemClick(final AdapterView<?> parent, View view, final int position, long id)
	{
		// Taps on the sqlite row are ignored.
		if (position == item_lista_sqlite)
			return;
		
		// a descrição do RCA não é editável
		if (position == item_lista_rcades)
		{
			return;
		}
		else
		{
			
			boolean somenteNumero = false;
			
			// Se for o codigo do RCA
			if (position == item_lista_rcacod)
			{
				// existem pedidos não transmitidos ? 
				if (RepositorioPedido.getCountPedidosLiberadosOuPendentes(this) > 0)
				{
					new Mensagem()
					{
					}.show(
							this,
							"Info",
							"Não é permitido alterar o código do Rca.\nExistem pedidos não enviados nesse aparelho que pertencem ao RCA atual.");
					return;
				}
			}

			bean = (ListaConfLocalBean) adapter.getItem(position);

			// These rows are parsed as integers in salvar, so their dialog asks for numbers only.
			if (position == item_lista_rcacod || position == item_lista_numped || position == item_lista_porta_http)
				somenteNumero = true;


			if( position == item_lista_rcacod)
			{
				//verifica se possui senha de segurança configurada
				boolean senhaCorreta = confRemota.possuiSenhaDeSegurancaConfigurada();
				// With a security password configured, the edit dialog opens only after the typed
				// text matches it, compared ignoring case; on a mismatch an error is shown and the
				// callback returns false.
				if( senhaCorreta)
				{
					new EntradaValorSenha(this, "Digite a senha", "Digite a senha","", false, true)
					{						
						@Override
						public boolean onClick(String pValorInserido)
						{
							if( pValorInserido.equalsIgnoreCase(confRemota.SenhaSeguranca()))
							{
								// Always numeric here, since this branch only runs for the RCA
								// code row.
								entrarComValor(bean.getTitulo(), bean.getDetalhe(), bean.getDescricao(), true);
							}
							else
							{
								new Mensagem()
								{
								}.show(
										ListaConfLocal.this,
										"Erro",
										"Senha incorreta.",
										R.drawable.ic_delete);
								
								return false;								
							}
							
							return true;
						}
					};
				}
				else					
				{
					entrarComValor(bean.getTitulo(), bean.getDetalhe(), bean.getDescricao(), somenteNumero);
				}
			}
			
			else if (position == item_lista_conE)
			{
				conExterna.show();
			}
			else if (position == item_lista_conI)
			{
				conInterna.show();
			}
			else			
				entrarComValor(bean.getTitulo(), bean.getDetalhe(), bean.getDescricao(), somenteNumero);
		}

	}

	public void entrarComValor(String pTitulo, String pDetalhe, String Valor, final boolean somenteNumero)
	{
		new EntradaValor(
				this, pTitulo, pDetalhe, Valor, somenteNumero)
		{
			@Override
			public boolean onClick(
					DialogInterface dialog,
					int whichButton, String valorInserido)
			{
				// removendo espacos em branco
				valorInserido = valorInserido.trim().replaceAll(" ", "");

				// An empty numeric row cannot be parsed by salvar: the dialog stays open, as for a wrong password.
				if (somenteNumero && valorInserido.length() == 0)
				{
					new Mensagem(){}.show(ListaConfLocal.this, "Erro", "Informe um valor.", R.drawable.ic_delete);
					return false;
				}

				// Must come before salvar, which reads values from the adapter rows and then
				// leaves bean pointing at the HTTP port row.
				bean.setDescricao(valorInserido);

				adapter.notifyDataSetChanged();

				salvar();

				return true;
			}
		};
	}
	


	/**
	 * Integer.parseInt and valueOf throw NumberFormatException when the RCA, pedido number or HTTP
	 * port text is not numeric (entrarComValor keeps an empty one out).
	 */
	public void salvar()
	{
		// Rca
		bean = (ListaConfLocalBean) adapter.getItem(item_lista_rcacod);
		// Each row is fetched by its fixed position; an RCA text of "0042" is stored as 42.
		confLocal.setCodRca(Integer.parseInt(bean.getDescricao())); 

		// Url
		bean = (ListaConfLocalBean) adapter.getItem(item_lista_url);
		confLocal.ConfAtualizacao().setUrl( bean.getDescricao());
		
		// Número do pedido
		bean = (ListaConfLocalBean) adapter.getItem(item_lista_numped);
		confLocal.setNumPedido( Integer.parseInt(bean.getDescricao()));
		
		// Senha
		bean = (ListaConfLocalBean) adapter.getItem(item_lista_senha);
		confLocal.ConfAtualizacao().setSenha(bean.getDescricao());

		bean = (ListaConfLocalBean) adapter.getItem(item_lista_porta_http);
		confLocal.setPortaHTTP(Integer.valueOf(bean.getDescricao()));

		
		// Every field is written in one call, so editing one row also rewrites the others from the
		// current list.
		repositorio.salvar(confLocal);
		
		
	}
	
    @Override
    protected void onDestroy() 
    {
    	super.onDestroy();
    	
    	// Releases the repository that salvar and the form callbacks write through.
    	repositorio.fechar();
    }
}
