/*
 * Android screen that lists the order history and lets the user act on one order by long-pressing
 * it. filtrar(List) installs the adapter, and each long press reads the chosen row's bean from it,
 * then offers a status-dependent action menu. The actions open other screens, call the controller
 * to change status or delete, send orders over a socket in an AsyncTask with one retry on the
 * other connection, or build a PDF on a worker thread for email or sharing. The field bean is
 * shared by the menu and its callbacks, so it must be set by the long press before any action
 * runs.
 */
package br.daldatix.forca.visual;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import br.daldatix.forca.LibAuxiliares.Mensagem;
import br.daldatix.forca.LibAuxiliares.VigiaPreco;
import br.daldatix.forca.ListaCopiaPedTabHost;
import br.daldatix.forca.ListaDetPedTabHost;
import br.daldatix.forca.R;
import br.daldatix.forca.adapters.ListaHistPedAdapter;
import br.daldatix.forca.beans.ListaHistPedBean;
import br.daldatix.forca.controles.ListaHistPedControle;
import br.daldatix.forca.modelos.ModeloCliente;
import br.daldatix.forca.modelos.configuracao.local.ConfiguracaoConexao;
import br.daldatix.forca.modelos.configuracao.local.ConfiguracaoLocal;
import br.daldatix.forca.modelos.pedido.Pedido;
import br.daldatix.forca.modelos.pedido.StatusPedido;
import br.daldatix.forca.pedido.ListaCabPed;
import br.daldatix.forca.pedido.RespostaPedido;
import br.daldatix.forca.repositorio.RepositorioConfiguracaoLocal;
import br.daldatix.forca.repositorio.RepositorioConfiguracaoRemota;
import br.daldatix.forca.repositorio.RepositorioPedido;
import br.daldatix.forca.servicos.ServicoGerarPdfPedido;
import br.daldatix.forca.transmissao.RemetentePedido;
import br.daldatix.forca.transmissao.SocketTransmissao;

import com.x5.template.providers.AndroidTemplates;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ListaHistPed extends JBaseLista implements AdapterView.OnItemLongClickListener {

  private LinearLayout ll;
  private ListView lv;
  /**
   * Connection opened in onCreate and used by the controller and by the order lookups for email
   * and sharing; background work opens its own connections instead.
   */
  private SQLiteDatabase db = null;

  private ListaHistPedControle controle;

  /**
   * Id handed to showDialog/dismissDialog so onCreateDialog can build the progress dialog shown
   * while orders are sent.
   */
  private static final int DIALOG_AGUARDE_PROGRESS = 0;
  /**
   * Request code given to startActivityForResult when the email chooser is launched.
   */
  private static final int ENVIAR_PEDIDO_POR_EMAIL_REQUEST_COD = 3;
  private ProgressDialog telaAguarde;

  private ListaHistPedAdapter adapter;
  private ListaHistPedBean bean;

  public void onCreate(Bundle icicle) {

    super.onCreate(icicle);
    setContentView(R.layout.lista_histped_main);
    getActionBar().setTitle("Histórico de Pedidos");
    getActionBar().setDisplayHomeAsUpEnabled(true);

    // Permits all operations on the main thread, including disk and network access, for everything
    // that runs on it after this point.
    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
    StrictMode.setThreadPolicy(policy);

    db = openOrCreateDatabase("dbl", MODE_PRIVATE, null);

    controle = new ListaHistPedControle(this, db);

    ll = (LinearLayout) findViewById(R.id.layoutbase);
    lv = (ListView) findViewById(R.id.listView1);

    // Loads the list; it must come after lv and ll are looked up, because filtrar(List) writes
    // into them.
    controle.filtrar();

    lv.setFastScrollEnabled(true);
    lv.setOnItemLongClickListener(this);
  }

  public void onBackPressed() {
    Log.i("ipedi", "Back key pressed");
    // Back always returns to the menu screen and finishes this one, instead of popping the back
    // stack.
    startActivity(new Intent(this, ListaMenu.class));
    finish();
  }

  @Override
  public boolean onMenuItemSelected(int featureId, MenuItem item) {

    // The action bar's up arrow behaves exactly like the back key.
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
      return true;
    }

    return super.onMenuItemSelected(featureId, item);
  }

  public void mostrarMensagem(String titulo, String mensagem) {
    new Mensagem(){}.show(this, titulo, mensagem, R.drawable.ic_info, false, false);
  }

  /**
   * Builds the menu labels for the current bean, read from the field rather than the parameter, so
   * bean must already be set. An ACEITO order gets 3 + 3 = 6 options (response, detail, delete,
   * then copy, email, share); any other status gets 7 + 3 = 10, adding status change, edit, send
   * and send-all.
   */
  private CharSequence[] getOpcoes(StatusPedido statusPedido) {
    List opcoes = new ArrayList<String>();

    if (bean.getStatus()!= StatusPedido.ACEITO) {
      opcoes.add(OpcoesAcaoPedido.ALTERAR_STATUS.getDescricao());
      opcoes.add(OpcoesAcaoPedido.ALTERAR_PEDIDO.getDescricao());
      opcoes.add(OpcoesAcaoPedido.MOSTRAR_RESPOSTA.getDescricao());
      opcoes.add(OpcoesAcaoPedido.MOSTRAR_DETALHE.getDescricao());
      opcoes.add(OpcoesAcaoPedido.ENVIAR.getDescricao());
      opcoes.add(OpcoesAcaoPedido.ENVIAR_TODOS.getDescricao());
      opcoes.add(OpcoesAcaoPedido.EXCLUIR.getDescricao());
    } else {
      opcoes.add(OpcoesAcaoPedido.MOSTRAR_RESPOSTA.getDescricao());
      opcoes.add(OpcoesAcaoPedido.MOSTRAR_DETALHE.getDescricao());
      opcoes.add(OpcoesAcaoPedido.EXCLUIR.getDescricao());
    }

    opcoes.add(OpcoesAcaoPedido.COPIAR_PEDIDO.getDescricao());
    opcoes.add(OpcoesAcaoPedido.ENVIAR_EMAIL.getDescricao());
    opcoes.add(OpcoesAcaoPedido.COMPARTILHAR.getDescricao());

    // The raw List is converted to an array sized exactly to its content, as
    // AlertDialog.Builder.setItems needs.
    return (CharSequence[]) opcoes.toArray(new CharSequence[opcoes.size()]);
  }

  @Override
  public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
    try {
      // Stores the pressed row in the field so the dialog callbacks below, which run later, act on
      // this order.
      bean = (ListaHistPedBean) adapter.getItem(position);
      final CharSequence[] items = getOpcoes(bean.getStatus());

      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      builder.setTitle("Opções");
      builder.setItems(items, new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int item) {
          try {
            // The tapped label is mapped back to its action by description, so the labels built in
            // getOpcoes are what select the case here.
            switch (OpcoesAcaoPedido.from(items[item].toString())) {
              case ALTERAR_PEDIDO:
                alterarPedido(bean.getStatus(), bean.getCodigo(), bean.getCliCod());
                break;
              case MOSTRAR_RESPOSTA:
                mostrarResposta(bean.getCodigo());
                break;
              case MOSTRAR_DETALHE:
                mostrarDetalhe(bean.getCodigo());
                break;
              case ALTERAR_STATUS:
                controle.modificarStatus(bean.getCodigo(), bean.getPedSta());
                break;
              case EXCLUIR:
                // Deletion asks for confirmation first; the controller is only called from the OK
                // button, and the dialog cannot be dismissed by back or outside touch.
                AlertDialog.Builder builder = new AlertDialog.Builder(ListaHistPed.this);
                builder.setTitle("Exclusão");
                builder.setIcon(R.drawable.ic_delete);
                builder.setMessage("Tem certeza que deseja excluir o pedido?");
                builder.setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                  public void onClick(DialogInterface dialog, int id) {
                    controle.excluirPedido(bean.getCodigo());
                  }
                }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                  public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                  }
                });
                AlertDialog alert = builder.show();
                break;
              case ENVIAR:
                // Sends only this order, trying the external connection first and allowing one
                // retry.
                enviarPedidos(bean.getCodigo(), true, true);
                break;
              case ENVIAR_TODOS:
                // The send-all option passes 0 in place of an order code.
                enviarPedidos(0, true, true);
                break;
              case COPIAR_PEDIDO:
                copiarPedido(bean.getCodigo());
                break;
              case ENVIAR_EMAIL:
                enviarPedidoPorEmail(bean.getCodigo());
                break;
              case COMPARTILHAR:
                compartilharPedido(bean.getCodigo());
                break;
              default:
            }
          } catch (Exception e) {
            // Failures from any action, such as alterarPedido refusing an ACEITO order, end up
            // here as an error message instead of propagating.
            new Mensagem(){}.show(ListaHistPed.this, "Erro", e.getMessage(), false);
          }
        }
      });

      AlertDialog alert = builder.create();
      alert.show();
    } catch (RuntimeException e) {
      new Mensagem(){}.show(this, "Erro", e.getMessage(), false);
      return false;
    } catch (Exception e) {
      new Mensagem(){}.show(this, "Erro", e.getMessage(), false);
      return false;
    }

    // Returning true consumes the long press; the error paths above return false.
    return true;

  }

  /**
   * An empty result shows the empty-list view and keeps the previous adapter; otherwise a new
   * adapter replaces the old one, and onItemLongClick reads rows from it.
   */
  public void filtrar(List<ListaHistPedBean> dados) {
    if (dados.size() == 0) {
      carregaInfoListavazia(lv, ll);
    } else {
      adapter = new ListaHistPedAdapter(this, dados);
      lv.setAdapter(adapter);
    }
  }

  /**
   * Transmits the order (or 0 for all) over a socket in the background. On failure with
   * tentarNovamente set, the OK button retries once on the other connection with tentarNovamente
   * false, so at most two attempts are made: external, then internal. The list is refreshed after
   * success or after the final failure.
   */
  public void enviarPedidos(final int cod_pedido, final boolean conexaoExterna, final boolean tentarNovamente) {

    new AsyncTask<String, String, String>() {

      String mens = "";
      String mens_erro = "";
      // Shadows the activity's db so the background work uses its own connection, closed in
      // finally.
      SQLiteDatabase db;

      @Override
      protected void onPreExecute() {
        super.onPreExecute();
        showDialog(DIALOG_AGUARDE_PROGRESS);
      }

      @Override
      protected String doInBackground(String... args) {
        try {
          db = ListaHistPed.this.openOrCreateDatabase("dbl", MODE_PRIVATE, null);

          ConfiguracaoLocal confloc = new RepositorioConfiguracaoLocal(ListaHistPed.this).buscarConf();
          // The transaction is committed only when enviarComandos succeeds; every other path ends
          // it without setTransactionSuccessful, rolling back changes.
          db.beginTransaction();

          // With no local configuration nothing is sent and both messages stay empty, so
          // onPostExecute shows an Info dialog with an empty text.
          if (confloc != null) {
            ConfiguracaoConexao conexao;
            if(conexaoExterna){
              conexao = confloc.ConfConexaoExterna();
            } else {
              conexao = confloc.ConfConexaoInterna();
            }

            // The static error buffer is cleared before each attempt so mens_erro holds only this
            // attempt's errors.
            SocketTransmissao.erros = "";
            SocketTransmissao transmissao = new SocketTransmissao(conexao.Ip(), conexao.Porta(), db, new RemetentePedido(db, cod_pedido, getBaseContext())) {
              @Override
              public void onLinhaLida(int reg, int cont) {
              }
            };
            if (transmissao.enviarComandos()) {
              mens = transmissao.obterRetorno();
              db.setTransactionSuccessful();
            } else {
              mens_erro = SocketTransmissao.erros;
              if (db.inTransaction()) {
                db.endTransaction();
              }
            }
          }
        } catch (Exception e) {
          if (db.inTransaction()) {
            db.endTransaction();
          }
          mens_erro += e.getMessage();
        } finally {
          if (db != null) {
            if (db.inTransaction()) {
              db.endTransaction();
            }
            db.close();
          }
        }

        return null;
      }

      @Override
      protected void onPostExecute(String result) {
        super.onPostExecute(result);
        dismissDialog(DIALOG_AGUARDE_PROGRESS);

        // Any error text wins over a success message, even if some result text was also read.
        if (mens_erro.length() > 0) {
          new Mensagem() {
            @Override
            public void onClickOK(DialogInterface dialog, int which) {
              if(tentarNovamente) {
                Toast.makeText(ListaHistPed.this,"Tentando no novamente.",Toast.LENGTH_LONG).show();
                enviarPedidos(cod_pedido, !conexaoExterna, false);
              } else {
                controle.filtrar();
              }
            }
          }.show(ListaHistPed.this,"Erro", mens_erro, R.drawable.ic_delete);
        }
        else  {
          new Mensagem() {
            @Override
            public void onClickOK(DialogInterface dialog, int which) {
              controle.filtrar();
            }
          }.show(ListaHistPed.this,"Info", mens);
        }
      }
    }.execute();
  }

  @SuppressWarnings("deprecation")
  protected Dialog onCreateDialog(int id) {
    switch (id) {
      case DIALOG_AGUARDE_PROGRESS: // we set this to 0
        // Built once for this id; later showDialog calls with the same id reuse the managed
        // dialog, and dismissDialog in onPostExecute hides it.
        telaAguarde = new ProgressDialog(this);
        telaAguarde.setCancelable(true);
        telaAguarde.setMessage("Enviando Pedidos. Aguarde...");
        telaAguarde.show();
        return telaAguarde;

      default:
        return null;
    }
  }

  public void mostrarResposta(int pvcod) {
    Intent i = new Intent(this, RespostaPedido.class);

    Bundle params = new Bundle();

    // The order code goes under "_idped", the same key used by the detail and edit screens.
    params.putInt("_idped", pvcod);
    i.putExtras(params);
    startActivity(i);
  }

  public void mostrarDetalhe(int pvcod) {
    Intent i = new Intent(this, ListaDetPedTabHost.class);

    Bundle params = new Bundle();

    params.putInt("_idped", pvcod);
    i.putExtras(params);
    startActivity(i);
  }

  /**
   * The copy keeps the order's prices or takes the current ones, as chosen here.
   */
  public void copiarPedido(final int pvcod) {
    // The dialog's item index selects the copy type: 0 keeps prices, 1 updates them.
    final CharSequence[] tipos = {"Manter Preços", "Atualizar Preços"};
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle("Copiar Pedido");
    builder.setItems(tipos, new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int tipo) {
        Intent i = new Intent(ListaHistPed.this, ListaCopiaPedTabHost.class);
        i.putExtra("tipoCopia", tipo == 0 ? ListaCopiaPedTabHost.COPIA_MANTEM_PRECO : ListaCopiaPedTabHost.COPIA_ATUALIZA_PRECO);
        // The code is widened to long before being put in the extra, so the receiving screen must
        // read it as a long.
        i.putExtra("codPedido", (long) pvcod);
        startActivity(i);
      }
    });
    builder.show();
  }

  public void alterarPedido(StatusPedido status, int pvcod, int clicod) throws Exception {
    Log.i("ipedi", "alt pedido");

    // Accepted orders cannot be edited; the exception is shown by the menu's catch as an error
    // message.
    if (status == StatusPedido.ACEITO) {
      throw new Exception("Pedido \"Aceito\" não pode ser alterado.");
    }

    Intent i = new Intent(this, ListaCabPed.class);

    Bundle params = new Bundle();

    params.putString("form_anterior", "histped");
    params.putInt("clicod", clicod);
    params.putInt("_idped", pvcod);
    params.putInt("estado", 1);
    // Looks up the client by code to pass its CNPJ/CPF along with the order.
    params.putString("clicnpjcpf", ModeloCliente.buscar(this, clicod).getCnpj());

    i.putExtras(params);
    VigiaPreco.setpraRefazer();

    startActivity(i);
    // This screen is finished, so leaving the edit screen does not come back here through the back
    // stack.
    finish();

  }

  private void enviarPedidoPorEmail(final int _idped) {

    // Loaded on the main thread with the activity's connection, before the worker starts, so the
    // handler and the worker share the same order object.
    final Pedido pedido = new RepositorioPedido(db).buscarPedido(_idped);

    final ProgressDialog pro = new ProgressDialog(this);
    pro.setMax(100);
    pro.setMessage("Gerando arquivo pdf...");
    pro.show();

    // Created on the main thread, so handleMessage runs there and can show the chooser and
    // dialogs; the worker reports either "pdf_file_name" or "erro" in the message data.
    final Handler handler = new Handler() {
      @Override
      public void handleMessage(Message msg) {

        String pdf_file_name = msg.getData().getString("pdf_file_name");

        if (pdf_file_name != null) {
          Intent email = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));

          // Prepara o conteúdo do e-mail com o anexo
          email.putExtra(Intent.EXTRA_EMAIL, pedido.ListaEmails() == null ? new String[0] : pedido.ListaEmails().split("\\r?\\n"));
          email.putExtra(Intent.EXTRA_SUBJECT, "Pedido de Venda nº " + pedido.Codigo());
          // The PDF goes as the share's FileProvider URI, read granted through the clip (a SENDTO's
          // extras carry no grant).
          Uri pdf = FileProvider.getUriForFile(ListaHistPed.this, getPackageName() + ".provider", new File(pdf_file_name));
          email.putExtra(Intent.EXTRA_STREAM, pdf);
          // The grant flag applies to URIs in the clip data, which is why the PDF URI is also set
          // as a clip.
          email.setClipData(ClipData.newRawUri("", pdf));
          email.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
          email.putExtra(Intent.EXTRA_TEXT, "Segue em anexo Pedido de Venda nº " + pedido.Codigo());

          try {
            startActivityForResult(Intent.createChooser(email, "Enviar pedido via email..."), ENVIAR_PEDIDO_POR_EMAIL_REQUEST_COD);
            // The progress dialog is hidden only after the chooser starts successfully.
            pro.hide();
          } catch (ActivityNotFoundException ex) {
            new Mensagem() {}.show(ListaHistPed.this, "Erro", "Client de Email não instalado", false);
          }

        } else {
          new Mensagem() {}.show(ListaHistPed.this, "Erro", msg.getData().getString("erro"), false);
        }
      }
    };

    new Thread() {
      public void run() {
        Message msg = new Message();
        try {

          // The worker opens its own connection rather than using the field db from the main
          // thread.
          SQLiteDatabase db2 = openOrCreateDatabase("dbl", MODE_PRIVATE, null);

          AndroidTemplates loader = new AndroidTemplates(getBaseContext());

          RepositorioConfiguracaoRemota repositorio = new RepositorioConfiguracaoRemota(getBaseContext());

          // The PDF service returns the file path, or null, which is reported as an error.
          String pdf_file_name = new ServicoGerarPdfPedido().gerarPdfPedido(getBaseContext(), db2, loader, pedido.Id(),
              repositorio.buscarConf().ConfST());
          if (pdf_file_name != null)
            msg.setData(new Intent().putExtra("pdf_file_name", pdf_file_name).getExtras());
          else
            msg.setData(new Intent().putExtra("erro", "Erro ao gerar Arquivo PDF").getExtras());

        } catch (Exception ex) {
          msg.setData(new Intent().putExtra("erro", ex.getMessage()).getExtras());
        }

        // Exactly one message is sent per run, carrying either the path or an error text.
        handler.sendMessage(msg);
      }
    }.start();

  }

  /**
   * Same PDF flow as enviarPedidoPorEmail, but the file is offered through ACTION_SEND with type
   * application/pdf, so any app that accepts a PDF can receive it, not only email clients.
   */
  private void compartilharPedido(final int _idped) {

    final Pedido pedido = new RepositorioPedido(db).buscarPedido(_idped);

    final ProgressDialog pro = new ProgressDialog(this);
    pro.setMax(100);
    pro.setMessage("Gerando arquivo pdf...");
    pro.show();

    final Handler handler = new Handler() {
      @Override
      public void handleMessage(Message msg) {

        String pdf_file_name = msg.getData().getString("pdf_file_name");

        if (pdf_file_name != null) {

          File file = new File(pdf_file_name);
          Intent shareIntent = new Intent(Intent.ACTION_SEND);
          // The file is exposed through the app's FileProvider authority, package name plus
          // ".provider", instead of a file path.
          Uri uri = FileProvider.getUriForFile( ListaHistPed.this, getPackageName() + ".provider", file);
          shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Pedido de Venda nº " + pedido.Codigo());
          shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
          shareIntent.putExtra(Intent.EXTRA_TEXT,  "Segue em anexo Pedido de Venda nº " + pedido.Codigo() );
          shareIntent.setType("application/pdf");

          Intent mailer = Intent.createChooser(shareIntent, "Compartilhar PDF");
          // Unlike the email flow, a missing receiving app is not caught here; an exception from
          // startActivity escapes handleMessage.
          startActivity(mailer);
          pro.hide();

        } else {
          new Mensagem() {}.show(ListaHistPed.this, "Erro", msg.getData().getString("erro"), false);
        }
      }
    };

    new Thread() {
      public void run() {
        Message msg = new Message();
        try {

          SQLiteDatabase db2 = openOrCreateDatabase("dbl", MODE_PRIVATE, null);

          AndroidTemplates loader = new AndroidTemplates(getBaseContext());

          RepositorioConfiguracaoRemota repositorio = new RepositorioConfiguracaoRemota(getBaseContext());

          // Generation runs off the main thread with its own connection; the remote configuration
          // supplies the value passed as the last argument.
          String pdf_file_name = new ServicoGerarPdfPedido().gerarPdfPedido(getBaseContext(), db2, loader, pedido.Id(),
              repositorio.buscarConf().ConfST());
          if (pdf_file_name != null)
            msg.setData(new Intent().putExtra("pdf_file_name", pdf_file_name).getExtras());
          else
            msg.setData(new Intent().putExtra("erro", "Erro ao gerar Arquivo PDF").getExtras());

        } catch (Exception ex) {
          msg.setData(new Intent().putExtra("erro", ex.getMessage()).getExtras());
        }

        // The handler always receives one message, so the main thread always leaves this flow
        // through either the share chooser or an error dialog.
        handler.sendMessage(msg);
      }
    }.start();

  }

}
