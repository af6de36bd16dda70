/*
 * Rebuilds an order's price and promotion tables off the UI thread. onPreExecute shows a
 * cancelable progress dialog. doInBackground asks VigiaPreco whether order idped needs a rebuild;
 * if so, it runs Preco.criarTabPromocao with the stored parameters, keeps Preco's error text on
 * failure and marks the order's prices ready. onPostExecute, back on the UI thread, shows any
 * error, calls the subclass's executar and closes the dialog.
 */
package br.daldatix.forca.LibAuxiliares;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import br.daldatix.forca.modelos.configuracao.remota.ConfiguracaoPedido;
import br.daldatix.forca.modelos.pedido.TipoFrete;

/**
 * AsyncTask para a criacao de tabelas de promocao, preco etc usada
 * na renderizacao da lista de produtos do pedido.
 */
public abstract class ClassCriarListaPreco extends AsyncTask<String, String, String> {

	private Activity tela;

	private long idped;
  private int clicod;
  private int filcod;
  private int plpgcod;
  private int tccod;
  private TipoFrete tipoFrete;
  private float perc_maj_estrela;
  private ConfiguracaoPedido confPedido;


	private ProgressDialog mProgressDialog = null;
	private String erro = "";

  private boolean IEValida;
  private String condicao = "";


	private static final int DIALOG_AGUARDE_PRODUTOS = 1;

  /**
   * Called only by the public constructor, which passes an empty condicao.
   */
  private ClassCriarListaPreco(Activity p_tela, long p_idped, int p_clicod, int p_filcod, int p_plpgcod, int p_tccod, TipoFrete pTipoFrete, float p_perc_maj_estrela, ConfiguracaoPedido confPedido, boolean IEValida, String condicao) {
    super();
    tela = p_tela;
    idped = p_idped;
    clicod = p_clicod;
    filcod = p_filcod;
    plpgcod = p_plpgcod;
    tccod = p_tccod;
    tipoFrete = pTipoFrete;
    perc_maj_estrela = p_perc_maj_estrela;
    this.condicao = condicao;
    this.confPedido = confPedido;
    this.IEValida = IEValida;
  }

  public ClassCriarListaPreco(Activity p_tela, long p_idped, int p_clicod, int p_filcod, int p_plpgcod, int p_tccod, TipoFrete pTipoFrete, float p_perc_maj_estrela, ConfiguracaoPedido confPedido, boolean IEValida) {
    this(p_tela, p_idped, p_clicod, p_filcod, p_plpgcod, p_tccod, pTipoFrete, p_perc_maj_estrela, confPedido, IEValida, "");
  }

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Create a progressdialog
		mProgressDialog = new ProgressDialog(tela);
		// Set progressdialog message
		mProgressDialog.setCancelable(true);
		mProgressDialog.setMessage("Carregando preços. Aguarde...");
		// Show progressdialog
		mProgressDialog.show();
		// Also asks the activity to show its managed dialog with id 1, alongside the
		// ProgressDialog above.
		tela.showDialog(DIALOG_AGUARDE_PRODUTOS);

	}
	
	protected void onProgressUpdate(String... progress) {
	}

	@Override
	protected String doInBackground(String... params) {
	  
		// Roda na thread em background

		if (VigiaPreco.temRefazerParaPedido(idped)) {
		  // A false result from criarTabPromocao counts as an error.
		  boolean erro_rodar = !Preco.criarTabPromocao(clicod, filcod, plpgcod, tccod, tipoFrete, perc_maj_estrela, confPedido, IEValida, tela, condicao);

			if (erro_rodar) {
			  erro = Preco.getErro();
			}
			
			// Runs whether or not the tables were built, so the order is marked ready after a
			// failure too.
			VigiaPreco.setPrecoPronto(idped);
		}
    return null;
	}

	@Override
	protected void onPostExecute(String unused) {
		if(erro.length() > 0) {
		  new Mensagem(){}.show(tela, 
		      "Erro", 
		      "Erro ao buscar produtos: " + erro.toString());
		}
		
		// Runs even when there was an error, and also when no rebuild was needed.
		executar();
		
		try {
			mProgressDialog.dismiss();
			mProgressDialog = null;
		} catch (Exception e){
		  // Vamos ignorar, afinal nem sempre o dialog vai aparecer !!!
		}
	}
	
	public abstract void executar();

}
