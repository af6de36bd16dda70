package br.daldatix.forca.relatorios.listaPedido;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;

import br.daldatix.forca.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class RelFiltroPedido extends Activity implements
        View.OnClickListener {
    protected EditText txtPedCod;
    protected EditText txtNome;
    protected Spinner cbStatus;
    protected Button btBuscar;
    protected DatePicker dtpDe;
    protected DatePicker dtpAte;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rel_lista_pedido_filtro);


        getActionBar().setTitle("Relação de Pedidos");


        Calendar c = Calendar.getInstance();
        dtpDe = (DatePicker) findViewById(R.id.dtpDe);
        // Calendar months are zero-based, as DatePicker.updateDate expects, so this sets the first
        // day of the current month.
        dtpDe.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), 1);
        dtpAte = (DatePicker) findViewById(R.id.dtpAte);
        // getActualMaximum gives the month's real length, 28 to 31, so the range ends on the
        // month's last day.
        dtpAte.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                c.getActualMaximum(Calendar.DAY_OF_MONTH));

        txtPedCod = (EditText) findViewById(R.id.txtPedCod);
        txtNome = (EditText) findViewById(R.id.txtNome);
        cbStatus = (Spinner) findViewById(R.id.spinnerStatus);
        // carregarSpinner looks up the same view again and returns it, so this assignment keeps
        // the spinner found above, now with its adapter set.
        cbStatus = this.carregarSpinner(R.id.spinnerStatus, "select distinct clipedsta from cliped");

        btBuscar = (Button) findViewById(R.id.btBuscar);
        btBuscar.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this, RelListaPedido.class);
        Bundle bundle = new Bundle();
        // These keys must match the ones RelListaPedido reads from its extras.
        bundle.putString("pedcod", txtPedCod.getText().toString());
        bundle.putString("nome", txtNome.getText().toString());
        bundle.putString("dtpde", getDataFromDatePicker(dtpDe));
        bundle.putString("dtpate", getDataFromDatePicker(dtpAte));
        bundle.putString("status", cbStatus.getSelectedItem().toString());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    protected String getDataFromDatePicker(DatePicker datePicker) {
        int day = datePicker.getDayOfMonth();
        int month = datePicker.getMonth();
        int year = datePicker.getYear();

        Calendar calendar = Calendar.getInstance();
        // set changes only the date fields and keeps the current time of day, which the date-only
        // pattern below never prints.
        calendar.set(year, month, day);

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return dateFormat.format(calendar.getTime());
    }

    protected Spinner carregarSpinner(int spinGrupo, String s) {

        Spinner spinnerGrupo = (Spinner) findViewById(spinGrupo);
        ArrayAdapter<String> adapterGrupo = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item);
        adapterGrupo
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adapterGrupo.add("TODOS");

        SQLiteDatabase db = openOrCreateDatabase("dbl", SQLiteDatabase.OPEN_READWRITE, null);

        // Only the first column of each row becomes an entry, so the query must select the wanted
        // text first.
        Cursor c = db.rawQuery(s, null);
        if (c != null) {
            if (c.moveToFirst()) {
                do {
                    adapterGrupo.add(c.getString(0));
                } while (c.moveToNext());
            }
            c.close();
        }
        // The strings have already been copied into the adapter, so the database can close before
        // the spinner is bound.
        db.close();


        spinnerGrupo.setAdapter(adapterGrupo);

        return spinnerGrupo;
    }
}
