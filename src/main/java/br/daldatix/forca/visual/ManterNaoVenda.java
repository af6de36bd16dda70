/*
 * Form for recording a no-sale for a client, with a reason spinner and a notes field. A
 * ManterNaoVendaControle built with this activity can fill and read the form through the
 * ManterNaoVendaIView methods. onCreate reads clicod and nvcod from the Intent, creates the
 * controller, finds the views, wires the OK button and only then asks the controller to load
 * no-sale nvcod. OK reaches controle.salvar only when a real reason is chosen, and mostrarMensagem
 * then decides whether the screen closes with RESULT_GRAVOU_NAO_VENDA.
 */
package br.daldatix.forca.visual;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import br.daldatix.forca.IView.ManterNaoVendaIView;
import br.daldatix.forca.LibAuxiliares.Mensagem;
import br.daldatix.forca.R;
import br.daldatix.forca.beans.ManterNaoVendaMotivoBean;
import br.daldatix.forca.controles.ManterNaoVendaControle;

import java.util.ArrayList;

public class ManterNaoVenda extends Activity implements ManterNaoVendaIView
{
	private int clicod;
	private Spinner spinnerMotivo;
	private TextView edit_obs;
	private int nvcod;
	private ManterNaoVendaControle controle;
	/**
	 * Result code handed back to the caller when mostrarMensagem is called with this same code.
	 */
	public static final int RESULT_GRAVOU_NAO_VENDA = 1;
	
	/**
	 * Reason codes in spinner order without the placeholder, so spinner position p maps to index p
	 * - 1.
	 */
	private ArrayList<Integer> listaMotivos = new ArrayList<Integer>();
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.nao_venda);
		
		carregarParametros();
		
		controle = new ManterNaoVendaControle(this);

		edit_obs = (TextView) findViewById(R.id.edit_obs);
		edit_obs.setText("");
		spinnerMotivo = (Spinner) findViewById(R.id.spin_motivo);
		
		Button btnOK = (Button) findViewById(R.id.botao);
		btnOK.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// Position 0 is the "Não informado" placeholder added by setListaMotivos, so it
				// counts as no choice.
				if (spinnerMotivo.getSelectedItemPosition() <= 0)
				{
					new Mensagem()
					{
					}.show(ManterNaoVenda.this, "Informação",
							"Selecione um motivo para a não venda", true);
				} 
				else
				{
					controle.salvar();
				}
			}
		});
		// carrega os dados da não venda
		controle.carregarNaoVenda(nvcod);
	}

	private void carregarParametros()
	{
		Intent intent = getIntent();
		if (intent != null)
		{
			Bundle extras = intent.getExtras();
			if (extras != null)
			{
				// getInt yields 0 for an absent key, so missing extras leave both codes at 0.
				this.clicod = extras.getInt("clicod");
				Log.i("forca", "Código Cliente: " + this.clicod);

				this.nvcod = extras.getInt("nvcod");
				Log.i("forca", "Código Nao venda: " + this.nvcod);
			}
		}
	}

	@Override
	public void onBackPressed()
	{
		Log.i("ipedi", "Back key pressed");
		finish();
	}

	@Override
	public int getNVCod()
	{
		return nvcod;
	}

	@Override
	public int getCliCod()
	{
		return clicod;
	}

	@Override
	public void setCliCod(int pCliCod)
	{
		clicod = pCliCod;
	}

	@Override
	public int getMotivo()
	{
		int posicaoSpinner = spinnerMotivo.getSelectedItemPosition();
		// Example: with reasons A and B loaded, the spinner holds placeholder, A, B; position 2
		// returns B's code from index 1. Position 0 would ask for index -1, which the OK check
		// keeps from happening.
		return listaMotivos.get(posicaoSpinner - 1);
	}

	@Override
	public void setMotivo(String pMotDes)
	{
		String descricao;
		// Selects the first entry whose text equals pMotDes; with no match the selection stays as
		// it was. It only finds reasons after setListaMotivos has set the adapter.
		for (int i = 0; i < spinnerMotivo.getCount(); i++)
		{
			descricao = (String) spinnerMotivo.getItemAtPosition(i);
			boolean igual = (descricao != null);
			igual &= descricao.equals(pMotDes);
			if (igual)
			{
				spinnerMotivo.setSelection(i);
				return;
			}
		}
	}

	@Override
	public String getMotivoDes()
	{
		return spinnerMotivo.getSelectedItem().toString();
	}

	@Override
	public String getObs()
	{
		return edit_obs.getText().toString();
	}

	@Override
	public void setObs(String pObs)
	{
		edit_obs.setText(pObs);
	}

	@Override
	public void mostrarMensagem(String texto, int resultCod)
	{
		// Code 0 makes OK go through onBackPressed, which finishes without setting a result.
		// RESULT_GRAVOU_NAO_VENDA makes OK set that result before finishing. Any other code shows
		// no dialog.
		switch (resultCod)
		{
		case 0:
			new Mensagem()
			{
				@Override
				public void onClickOK(DialogInterface dialog, int id)
				{
					ManterNaoVenda.this.onBackPressed();
				}
			}.show(ManterNaoVenda.this, "Info", texto, true);
			break;
		case RESULT_GRAVOU_NAO_VENDA:
			new Mensagem()
			{
				@Override
				public void onClickOK(DialogInterface dialog, int id)
				{
					ManterNaoVenda.this.setResult(RESULT_GRAVOU_NAO_VENDA);
					ManterNaoVenda.this.finish();
				}
			}.show(ManterNaoVenda.this, "Info", texto, true);
		default:
			break;
		}
	}

	@Override
	public void setListaMotivos(ArrayList<ManterNaoVendaMotivoBean> pListaMotivos)
	{
		ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
				getBaseContext(), android.R.layout.simple_spinner_item);
		spinnerArrayAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// The placeholder takes position 0, which shifts every reason one place after its index in
		// listaMotivos.
		spinnerArrayAdapter.add("Não informado");
		// Replaced rather than cleared, so a reload keeps no codes from the earlier list.
		this.listaMotivos = new ArrayList<Integer>();
		int i = 0;
		for (ManterNaoVendaMotivoBean motivo : pListaMotivos)
		{
			listaMotivos.add(i, motivo.getCodigo());
			spinnerArrayAdapter.add(motivo.getDescricao());
			i++;
		}
		spinnerMotivo.setAdapter(spinnerArrayAdapter);
	}

}
