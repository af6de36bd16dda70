package br.daldatix.forca.servicos;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import br.daldatix.forca.Infra.pdf.PedidoHtmlGenerator;
import br.daldatix.forca.Infra.pdf.PedidoPDFGenerator;
import br.daldatix.forca.LibAuxiliares.Global;
import br.daldatix.forca.modelos.Filial;
import br.daldatix.forca.modelos.cliente.Cliente;
import br.daldatix.forca.modelos.configuracao.local.ConfiguracaoLocal;
import br.daldatix.forca.modelos.configuracao.remota.ConfiguracaoST;
import br.daldatix.forca.modelos.pedido.Pedido;
import br.daldatix.forca.modelos.pedido.PedidoItem;
import br.daldatix.forca.repositorio.RepositorioConfiguracaoLocal;
import br.daldatix.forca.repositorio.RepositorioFilial;
import br.daldatix.forca.repositorio.RepositorioPedido;
import br.daldatix.forca.repositorio.RepositorioPedidoItem;

import com.x5.template.providers.AndroidTemplates;

import java.io.File;
import java.util.List;

/**
 * The order's PDF: header, client, branch, items and totals from the template pedido-template,
 * written into Global.dir_das_pdf under the order's number.
 */
public class ServicoGerarPdfPedido {

	/**
	 * db is dbl (the order, its items and the client); the branch comes from dbr. Returns the PDF's
	 * path, or null when it could not be written.
	 */
	public String gerarPdfPedido(Context ctx, SQLiteDatabase db, AndroidTemplates templates, long idPedido, ConfiguracaoST confST) throws Exception {
		Pedido pedido = new RepositorioPedido(db).buscarPedido(idPedido);
		List<PedidoItem> itens = new RepositorioPedidoItem(db).buscarItensDoPedido(idPedido);
		Cliente cliente = new ServicoCRUDCliente(db).getCliente(pedido.Cliente().Codigo());

		SQLiteDatabase dbr = ctx.openOrCreateDatabase("dbr", Context.MODE_PRIVATE, null);
		Filial filial;
		try {
			filial = new RepositorioFilial(dbr).get(pedido.Filial().Codigo());
		} finally {
			dbr.close();
		}

		RepositorioConfiguracaoLocal repositorioConf = new RepositorioConfiguracaoLocal(ctx);
		ConfiguracaoLocal conf = repositorioConf.buscarConf();
		repositorioConf.fechar();

		String html = PedidoHtmlGenerator.generate(templates, filial, conf, pedido, cliente, itens, confST);
		// PedidoPDFGenerator makes only the last level of the PDF folder.
		new File(Global.dir_ipedi).mkdirs();
		return new PedidoPDFGenerator().generatePDF(String.valueOf(pedido.Codigo()), html);
	}
}
