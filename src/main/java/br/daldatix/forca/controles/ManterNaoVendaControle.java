/*
 * Fills the non-sale form and saves it. carregarNaoVenda first gives the view every reason from
 * motnv, sorted by name. For a positive code it then copies the stored non-sale's client code,
 * reason and observation into the form. salvar builds a NaoVenda from the form fields, the
 * client's names and CNPJ looked up in dbl, and the device's last known position, with status "L".
 * It stores the non-sale through RepositorioNaoVenda and reports success or the error's message to
 * the view.
 */
package br.daldatix.forca.controles;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.location.LocationManager;

import br.daldatix.forca.beans.ManterNaoVendaMotivoBean;
import br.daldatix.forca.modelos.GeoLocalizacao;
import br.daldatix.forca.modelos.cliente.Cliente;
import br.daldatix.forca.modelos.naovenda.NaoVenda;
import br.daldatix.forca.modelos.naovenda.NaoVendaCliente;
import br.daldatix.forca.modelos.naovenda.NaoVendaMotivoNaoVenda;
import br.daldatix.forca.repositorio.RepositorioNaoVenda;
import br.daldatix.forca.servicos.ServicoCRUDCliente;
import br.daldatix.forca.visual.ManterNaoVenda;

import java.util.ArrayList;

/**
 * Loads the reasons and an existing non-sale into the form, and saves the form to table nv of
 * dbl with the client's data and the device's location. It is built before the form's views,
 * so it touches the view only from carregarNaoVenda on.
 */
public class ManterNaoVendaControle {

	/**
	 * The form activity is the source of the field values, the database context and the location
	 * service.
	 */
	private ManterNaoVenda view;

	public ManterNaoVendaControle(ManterNaoVenda view) {
		this.view = view;
	}

	/**
	 * An nvcod of 0 or less means a new non-sale, so only the reasons are loaded. A positive code
	 * with no matching row leaves the form fields untouched.
	 */
	public void carregarNaoVenda(int nvcod) {
		ArrayList<ManterNaoVendaMotivoBean> motivos = new ArrayList<ManterNaoVendaMotivoBean>();
		SQLiteDatabase db = view.openOrCreateDatabase("dbl", Context.MODE_PRIVATE, null);
		try {
			Cursor c = db.rawQuery("select motnvcod, motnvnome from motnv order by motnvnome", null);
			while (c.moveToNext()) {
				ManterNaoVendaMotivoBean motivo = new ManterNaoVendaMotivoBean();
				motivo.setCodigo(c.getInt(0));
				motivo.setDescricao(c.getString(1));
				motivos.add(motivo);
			}
			c.close();
		} finally {
			db.close();
		}
		view.setListaMotivos(motivos);

		// The reasons reach the view before any stored values are applied to the form.
		if (nvcod > 0) {
			RepositorioNaoVenda repositorio = new RepositorioNaoVenda(view);
			NaoVenda naoVenda = repositorio.buscar(nvcod);
			repositorio.fechar();
			if (naoVenda != null) {
				view.setCliCod(naoVenda.Cliente().Codigo());
				view.setMotivo(naoVenda.Motivo().Descricao());
				view.setObs(naoVenda.getObs());
			}
		}
	}

	/**
	 * An exception while building or saving, including one from the client lookup, is reported
	 * with result code 0 instead of RESULT_GRAVOU_NAO_VENDA. The repository is closed either way.
	 */
	public void salvar() {
		RepositorioNaoVenda repositorio = new RepositorioNaoVenda(view);
		try {
			// Status "L" marks the non-sale as waiting to be sent, whatever status the row had
			// before.
			NaoVenda naoVenda = new NaoVenda(view.getNVCod(), buscarCliente(view.getCliCod()),
					new NaoVendaMotivoNaoVenda(view.getMotivo(), view.getMotivoDes()), "L", view.getObs(), "",
					localizacao());
			repositorio.salvar(naoVenda);
			view.mostrarMensagem("Não venda gravada com sucesso.", ManterNaoVenda.RESULT_GRAVOU_NAO_VENDA);
		} catch (Exception e) {
			view.mostrarMensagem("Erro ao gravar a não venda: " + e.getMessage(), 0);
		} finally {
			repositorio.fechar();
		}
	}

	/**
	 * A client missing from dbl still yields a NaoVendaCliente, so saving does not fail on it. For
	 * example, code 123 not found gives (123, "", "", "").
	 */
	private NaoVendaCliente buscarCliente(int clicod) {
		SQLiteDatabase db = view.openOrCreateDatabase("dbl", Context.MODE_PRIVATE, null);
		try {
			Cliente cliente = new ServicoCRUDCliente(db).getCliente(clicod);
			if (cliente == null)
				return new NaoVendaCliente(clicod, "", "", "");
			return new NaoVendaCliente(clicod, cliente.DadosPessoais().Razao(), cliente.DadosPessoais().Fantasia(),
					cliente.DadosPessoais().Cnpj());
		} finally {
			db.close();
		}
	}

	/**
	 * The device's last known position (GPS, else network); 0,0 when there is none.
	 */
	private GeoLocalizacao localizacao() {
		LocationManager gerenciador = (LocationManager) view.getSystemService(Context.LOCATION_SERVICE);
		// GPS is tried before the network provider and the first non-null position wins. A
		// SecurityException from one provider only moves on to the next one.
		for (String provedor : new String[] { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER }) {
			try {
				Location local = gerenciador.getLastKnownLocation(provedor);
				if (local != null)
					return new GeoLocalizacao(local.getLatitude(), local.getLongitude());
			} catch (SecurityException e) {
				// no permission to read the location: the non-sale is saved without one
			}
		}
		return new GeoLocalizacao();
	}
}
