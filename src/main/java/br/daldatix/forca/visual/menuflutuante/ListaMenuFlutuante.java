/*
 * Activity that lists the floating-menu choices and returns the chosen item's ID as its result
 * code. Items arrive as intent extras in consecutive triples keyed "0", "1", "2" and so on,
 * holding the ID, the image resource and the text. This is the same layout MenuFlutuante writes.
 * onCreate rebuilds the triples into items and hands the list to the adapter.
 */
package br.daldatix.forca.visual.menuflutuante;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import br.daldatix.forca.R;
import br.daldatix.forca.adapters.ListaMenuFlutuanteItemAdapter;

import java.util.ArrayList;
import java.util.List;

public class ListaMenuFlutuante extends Activity implements AdapterView.OnItemClickListener {

    private List<MenuFlutuanteItem> items;
    private ListaMenuFlutuanteItemAdapter adapter;
    private ListView lv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.lista_menu_flutuante_main);

        items = new ArrayList<MenuFlutuanteItem>();

        Intent intent = getIntent();

        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                // The key count bounds the loop: two items give six keys, read as 0–2 and 3–5. If
                // the count is not a multiple of three, the last pass reads absent keys and gets 0
                // for the ints and null for the text.
                int tmTotalKey = extras.keySet().size();
                int index = 0;
                while (index < tmTotalKey) {
                    int id = extras.getInt(String.valueOf(index));
                    index++;
                    int imgResId = extras.getInt(String.valueOf(index));
                    index++;
                    String texto = extras.getString(String.valueOf(index));
                    index++;
                    MenuFlutuanteItem item = new MenuFlutuanteItem(id, imgResId, texto);
                    addItem(item);
                }
            }
        }

        lv = (ListView) findViewById(R.id.listView1);
        lv.setOnItemClickListener(this);
        //Set a custom ListAdapter
        adapter = new ListaMenuFlutuanteItemAdapter(this, items);
        lv.setAdapter(adapter);
    }

    /**
     * Returns this so several additions can be chained.
     */
    public ListaMenuFlutuante addItem(MenuFlutuanteItem p_item) {
        items.add(p_item);
        return this;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MenuFlutuanteItem item = (MenuFlutuanteItem) adapter.getItem(position);
        // The item ID becomes the result code that the caller's onActivityResult receives, and the
        // activity then closes.
        setResult(item.getID());
        ListaMenuFlutuante.this.finish();
    }
}
