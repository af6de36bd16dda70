/*
 * Builds each product row of a list and keeps its photo thumbnail in step with a download. getView
 * reuses a cached ViewHolder. It colours the background by whether the product is in the order and
 * shows or hides the promotion, positivado and gift icons. It writes the text fields, highlighting
 * the filter text where the preferences enable it. tratarExibicaoThumbNail finds a local photo
 * file and loads it through Picasso. A tap on the thumbnail opens the photo in a dialog, or starts
 * a BaixadorFoto whose hooks change the bean and call notifyDataSetChanged, so the row is drawn
 * again. Subclasses decide what a tap on the gift icon does.
 */
package br.daldatix.forca.adapters;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.daldatix.forca.FotoProdutoZoom;
import br.daldatix.forca.LibAuxiliares.Global;
import br.daldatix.forca.R;
import br.daldatix.forca.beans.ListaProdutoBean;
import br.daldatix.forca.dao.listagem.preferencias.PreferenciasLRProdutoPreco;
import br.daldatix.forca.foto.BaixadorFoto;
import br.daldatix.forca.foto.ExtensaoArquivoFoto;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

/*
    ADAPTER : products adapter, with reference to another object associated with each product
 */
public abstract class ListaProdutoAdapter extends SimpleBaseAdapter<ListaProdutoBean> {

    private File imgFile;
    /**
     * Stays null until setPreferencias is called, and while it is null getView returns rows
     * without binding any data.
     */
    private PreferenciasLRProdutoPreco preferencias;
    /**
     * The filter text that DestacaFiltro.getTexto highlights inside each field whose preference is
     * enabled.
     */
    private String texto_destaque = "";
    /**
     * Gives the file extensions that tratarExibicaoThumbNail tries, one by one, when looking for a
     * product photo on disk.
     */
    protected ExtensaoArquivoFoto extensoes = new ExtensaoArquivoFoto();

    /**
     * itemList is a raw List, and getView reads each element as a ListaProdutoBean.
     */
    public ListaProdutoAdapter(Activity context, List itemList, String p_texto_destaque) {
        super(context, itemList);
        this.texto_destaque = p_texto_destaque;
    }

    @Override
    public View getView(int position, View vi, ViewGroup parent) {
        final ViewHolder holder;
        // The bean is fetched before the null checks below, so position must be within itemList.
        final ListaProdutoBean bean = itemList.get(position);
        // SELECT the current product showed on the list
        if (vi == null) {
            holder = new ViewHolder();
            // Inflating with a null parent means the layout_* attributes on the row's root element
            // are not applied.
            vi = inflater.inflate(R.layout.lista_produto_item, null);
            // products icons
            holder.imgViewPromo = (ImageView) vi.findViewById(R.id.imgViewPromo);
            holder.imgViewPositivado = (ImageView) vi.findViewById(R.id.imgViewPositivado);
            holder.imgViewTemBrinde = (ImageView) vi.findViewById(R.id.imgViewTemBrinde);

            // products texts
            holder.txtViewTitulo = (TextView) vi.findViewById(R.id.txtViewTitulo);
            // Captured once, at inflation, so a recycled row whose title was recoloured can get
            // back the layout's own colours.
            holder.corTitulo = holder.txtViewTitulo.getTextColors();
            holder.txtViewSubTitulo = (TextView) vi.findViewById(R.id.txtViewSubTitulo);
            holder.txtViewDescricao = (TextView) vi.findViewById(R.id.txtViewDescricao);
            holder.txtViewDescricao2 = (TextView) vi.findViewById(R.id.txtViewDescricao2);
            holder.txtViewDetalhe = (TextView) vi.findViewById(R.id.txtViewDetalhe);
            holder.txtViewDetalhe2 = (TextView) vi.findViewById(R.id.txtViewDetalhe2);

            // images
            holder.imgFoto = (ImageView) vi.findViewById(R.id.imgViewFoto);
            holder.txtViewPerc = (TextView) vi.findViewById(R.id.txtPerc);
            holder.progressBar = (ProgressBar) vi.findViewById(R.id.progressBar);
            holder.layFoto = (LinearLayout) vi.findViewById(R.id.layFoto);
            vi.setTag(holder);
        }
        else
            holder = (ViewHolder) vi.getTag();

        // A recycled view with no tag would give a null holder here, and it is returned unchanged.
        if(holder==null)
            return vi;

        if(bean==null)
            return vi;

        // Without preferences, no field below can decide whether to highlight, so the row is left
        // as it is.
        if(preferencias==null)
            return vi;

        // Each attribute is set in both branches because rows are recycled and would otherwise
        // keep the previous product's state.
        if (bean.isNoPedido())
            vi.setBackgroundColor(vi.getResources().getColor(R.color.cor_item_selecionado));
        else
            vi.setBackgroundColor(vi.getResources().getColor(R.color.cor_clara_item_lista));

        // if is promotion
        if (bean.isPromocao()) {
            holder.imgViewPromo.setImageResource(R.drawable.ic_estrela);
            holder.imgViewPromo.setVisibility(View.VISIBLE);
        } else
            holder.imgViewPromo.setVisibility(View.GONE);

        // if is positivado
        if (bean.isPositivado()) {
            holder.imgViewPositivado.setImageResource(R.drawable.ic_positivo);
            holder.imgViewPositivado.setVisibility(View.VISIBLE);
        } else
            holder.imgViewPositivado.setVisibility(View.GONE);


        // gift icon
        if(holder.imgViewTemBrinde!=null) {
            // if it has some gift associated the product
            if (bean.isTemBrinde()) {
                // show the gift
                holder.imgViewTemBrinde.setImageResource(R.drawable.ic_brinde);
                holder.imgViewTemBrinde.setVisibility(View.VISIBLE);

                // onclick, let the subclass handle the product's gift
                holder.imgViewTemBrinde.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        aoClicarNoIconeBrinde(bean.getCodigo());
                    }
                });
            } else
                holder.imgViewTemBrinde.setVisibility(View.GONE);
        }

        // products visible fields
        // if highlight is enable, highlight any part of the name that contains the filter_text.
        // otherwise shows only the product's name
        if(preferencias.getPreferencia("titulo").isHabilitado())
            holder.txtViewTitulo.setText(DestacaFiltro.getTexto(bean.getTitulo(), texto_destaque));
        else
            holder.txtViewTitulo.setText(bean.getTitulo());
        // A value colours the title, else the layout's colour comes back; Color.parseColor throws
        // IllegalArgumentException for text that is not #RRGGBB, #AARRGGBB or a known colour name.
        if (bean.getCorrgb()!=null && bean.getCorrgb().length()>0)
            holder.txtViewTitulo.setTextColor(Color.parseColor(bean.getCorrgb()));
        else
            holder.txtViewTitulo.setTextColor(holder.corTitulo);

        // getPreferencia must return an object for each key used here: titulo, subtitulo,
        // descricao, descricao2, detalhe and detalhe2.
        if(preferencias.getPreferencia("subtitulo").isHabilitado())
            holder.txtViewSubTitulo.setText(DestacaFiltro.getTexto(bean.getSubTitulo(), texto_destaque));
        else
            holder.txtViewSubTitulo.setText(bean.getSubTitulo());

        if(preferencias.getPreferencia("descricao").isHabilitado())
            holder.txtViewDescricao.setText(DestacaFiltro.getTexto(bean.getDescricao(), texto_destaque));
        else
            holder.txtViewDescricao.setText(bean.getDescricao());

        // DESCRICAO2
        if (holder.txtViewDescricao2 != null) {
            if(preferencias.getPreferencia("descricao2").isHabilitado())
                holder.txtViewDescricao2.setText(DestacaFiltro.getTexto(bean.getDescricao2(), texto_destaque));
            else
                holder.txtViewDescricao2.setText(bean.getDescricao2());
        }

        // DETALHE
        if(preferencias!=null && preferencias.getPreferencia("detalhe").isHabilitado())
            holder.txtViewDetalhe.setText(DestacaFiltro.getTexto(bean.getDetalhe(), texto_destaque));
        else
            holder.txtViewDetalhe.setText(bean.getDetalhe());
        if(preferencias!=null && preferencias.getPreferencia("detalhe2").isHabilitado())
            holder.txtViewDetalhe2.setText(DestacaFiltro.getTexto(bean.getDetalhe2(), texto_destaque));
        else
            holder.txtViewDetalhe2.setText(bean.getDetalhe2());

        // THUMBNAIL
        if(bean.TratarThumbnail())
            tratarExibicaoThumbNail(holder, bean);
        else
            holder.layFoto.setVisibility(View.GONE);
        return vi;
    }

    // THUMBNAIL
    private void tratarExibicaoThumbNail(final ViewHolder holder, final ListaProdutoBean bean) {
        // The photo area appears only when the bean reports some photo. The loading and photo
        // visibilities come from the bean state that baixarFoto's hooks set.
        boolean temAlgumaFoto = bean.temAlgumaFoto();

        holder.layFoto.setVisibility( (temAlgumaFoto ? View.VISIBLE : View.GONE) );
        // For example, a progress level of 42 shows as "42%".
        holder.txtViewPerc.setText(bean.getCurrentProgressLevel() + "%");
        holder.txtViewPerc.setVisibility( bean.getVisibilidadeLoading() );
        holder.progressBar.setVisibility( bean.getVisibilidadeLoading() );
        holder.imgFoto.setVisibility( bean.getVisibilidadeFoto() );

        // Each extension whose file exists overwrites the bean's path, so the last matching
        // extension in iteration order wins. For example, code 15 with "jpg" checks
        // Global.dir_das_imagens + "15.jpg".
        for (String ext : extensoes)
        {
            File arquivo = new File(Global.dir_das_imagens + bean.getCodigo() + "." + ext);
            if(arquivo.exists())
                bean.setArquivoFoto( Global.dir_das_imagens + bean.getCodigo() + "." + ext );
        }

        // IMAGE LOCAL
        File file = new File(bean.DirArquivoFoto().trim());
        // Picasso scales the file to fit 120x120, falls back to the bean's drawable on error, and
        // bypasses its memory cache so a newly downloaded file is read from disk.
        if (file.exists())
        {
            Picasso.with(context)
                    .load(new File(bean.DirArquivoFoto().trim()))
                    .resize(120, 120)
                    .centerInside()
                    .error(bean.getIdFoto())
                    .skipMemoryCache()
                    .into(holder.imgFoto);
        }
        else
            holder.imgFoto.setImageResource(bean.getIdFoto());

        // The file is checked again at tap time, so a photo downloaded after binding opens
        // directly instead of being downloaded again.
        holder.imgFoto.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (new File(bean.DirArquivoFoto().trim()).exists())
                    mostrarFoto(bean);
                else baixarFoto(bean);
            }
        });
    }


    /**
     * Caches the row's child views in the view tag so recycled rows skip findViewById.
     */
    private static class ViewHolder {

        // ICONS
        private ImageView imgViewPromo, imgViewPositivado, imgViewTemBrinde;

        // TEXTVIEWS
        private TextView txtViewTitulo, txtViewSubTitulo, txtViewDescricao, txtViewDescricao2,
                txtViewDetalhe, txtViewDetalhe2;
        private ColorStateList corTitulo;

        private LinearLayout layFoto;
        private ImageView imgFoto;
        private TextView txtViewPerc;
        private ProgressBar progressBar;
    }


    /**
     * Does not refresh the list itself. Rows bound before this call stay empty until they are
     * bound again.
     */
    public void setPreferencias(PreferenciasLRProdutoPreco preferencias) {
        this.preferencias = preferencias;
    }

    private void baixarFoto(final ListaProdutoBean pBean)
    {
        // Downloads from the bean's URL to the bean's file path. Each hook below changes the bean
        // and calls notifyDataSetChanged so that getView shows the new state.
        final BaixadorFoto baixadorFoto = new BaixadorFoto(getContext(), pBean.UrlDownloadFoto(),
                pBean.DirArquivoFoto() ) {

            @Override
            protected void onPreExecute() {
                // Before the download, the row swaps the photo for the loading icon, percentage
                // and progress bar.
                pBean.setIdFoto(R.drawable.loading_icon);
                pBean.setVisibilidadeLoading(View.VISIBLE);
                pBean.setVisibilidadeFoto(View.GONE);
                notifyDataSetChanged();
            }

            @Override
            protected void onProgressUpdate(String... values) {
                // values[1] must be present and hold an integer as text, or Integer.valueOf throws
                // NumberFormatException.
                pBean.setCurrentProgressLevel(Integer.valueOf(values[1]));
                Log.i("Progress", values[1]);
                notifyDataSetChanged();
            }

            @Override
            protected void onPostExecute(String filePath) {
                // After the download, the loading views are hidden and the photo shows again with
                // the download icon as its drawable. The next bind's extension probe sets the file
                // path again when a matching local file exists.
                pBean.setIdFoto(R.drawable.download);
                pBean.setVisibilidadeLoading(View.GONE);
                pBean.setVisibilidadeFoto(View.VISIBLE);
                pBean.setArquivoFoto(pBean.UrlDownloadFoto());
                notifyDataSetChanged();
            }

        };
        baixadorFoto.execute("");
    }

    /**
     * Opens the local photo in a dialog with no title. The dialog is shown only in Picasso's
     * success callback, so a load error shows nothing.
     */
    private void mostrarFoto(final ListaProdutoBean pBean)
    {

        Dialog settingsDialog = new Dialog(context);
        // Window features must be requested before setContentView adds content, or Android throws.
        settingsDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        View v = context.getLayoutInflater().inflate(R.layout.foto_produto_modal, null);

        settingsDialog.setContentView(v);

        ImageView image = (ImageView)settingsDialog.findViewById(R.id.img_foto);
        image.setAdjustViewBounds(true);
        image.setScaleType(ImageView.ScaleType.CENTER);

        // A tap on the enlarged image starts FotoProdutoZoom with the file path under the key
        // "dir_arquivo".
        image.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent j;
                j = new Intent(context, FotoProdutoZoom.class);

                Bundle bundle = new Bundle();
                bundle.putString("dir_arquivo", pBean.DirArquivoFoto());
                j.putExtras(bundle);

                context.startActivity(j);
                context.overridePendingTransition(R.anim.slide_ir_in, R.anim.slide_ir_out);
            }
        });

        // Loads the same file scaled to fit 600x600, skipping the memory cache as the thumbnail
        // does.
        Picasso.with(context)
                .load(new File(pBean.DirArquivoFoto().trim()))
                .resize(600, 600)
                .centerInside()
                .skipMemoryCache()
                .error(R.drawable.download)
                .into(image, new Callback() {
                    @Override
                    public void onSuccess() {
                        //show dialog
                        settingsDialog.show();
                    }

                    @Override
                    public void onError() {
                        // nothing
                    }
                });
    }

    /**
     * Receives the product's code when its gift icon is tapped.
     */
    public abstract void aoClicarNoIconeBrinde(long codigo);


    /**
     * Returns the Activity itself, which baixarFoto passes to BaixadorFoto.
     */
    @Override
    public Activity getContext() {
        return context;
    }
}
