package br.daldatix.forca.Infra.pdf;

import br.daldatix.forca.LibAuxiliares.Global;

import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.tool.xml.XMLWorker;
import com.itextpdf.tool.xml.XMLWorkerHelper;
import com.itextpdf.tool.xml.html.Tags;
import com.itextpdf.tool.xml.parser.XMLParser;
import com.itextpdf.tool.xml.pipeline.css.CSSResolver;
import com.itextpdf.tool.xml.pipeline.css.CssResolverPipeline;
import com.itextpdf.tool.xml.pipeline.end.PdfWriterPipeline;
import com.itextpdf.tool.xml.pipeline.html.HtmlPipeline;
import com.itextpdf.tool.xml.pipeline.html.HtmlPipelineContext;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class PedidoPDFGenerator {

    /**
     * Writes the HTML as an A4 PDF named nome.pdf in Global.dir_das_pdf, replacing any earlier
     * file, and returns its path; null if the folder cannot be made.
     */
    public String generatePDF(String nome, String html) throws FileNotFoundException, IOException, DocumentException {
        if(criaDiretorio(Global.dir_das_pdf)){
            // Plain concatenation, so dir_das_pdf must end with a path separator.
            String caminho = Global.dir_das_pdf+nome+".pdf";
            apagaArquivo(caminho);

            /** Cria documento PDF */
            Document document = new Document(PageSize.A4, 10f, 10f, 10f, 0f);

            /** Define o objeto para escrita no arquivo PDF gerado pelo iText */
            PdfWriter writer = PdfWriter.getInstance(document, new FileOutputStream(caminho));

            // iText needs the document open before the parser adds elements.
            document.open();
            /** Converte String para o HTML a ser gerado */
            InputStream htmlByte = new ByteArrayInputStream(html.getBytes());

            /** Define CSS como padrão em todas as páginas HTML convertidas */
            CSSResolver cssResolver = XMLWorkerHelper.getInstance().getDefaultCssResolver(false);

            /** Define o contexto do HTML */
            HtmlPipelineContext htmlContext = new HtmlPipelineContext(null);
            htmlContext.setTagFactory(Tags.getHtmlTagProcessorFactory());
            // Lets img tags carry data: URIs as well as file paths.
            htmlContext.setImageProvider(new Base64ImageProvider());
            /** Escreve conteúdo HTML no documento PDF gerado pelo iText */
            PdfWriterPipeline pdfPipeline = new PdfWriterPipeline(document, writer);
            /** HTML */
            HtmlPipeline htmlPipeline = new HtmlPipeline(htmlContext, pdfPipeline);
            /** CSS */
            CssResolverPipeline cssPipeline = new CssResolverPipeline(cssResolver, htmlPipeline);
            /** Objeto que trabalha com tags do XML */
            XMLWorker worker = new XMLWorker(cssPipeline, true);
            /** Objeto para ler a String que o iText Parser vai ler */
            XMLParser xmlParser = new XMLParser(worker);
            // Parsing drives the chain CSS resolver, HTML pipeline, PDF writer, filling the open
            // document.
            xmlParser.parse(htmlByte);

            /** Encerra o objeto para escrita */
            document.close();
            return caminho;
        }
        return null;
    }


    /**
     * Creates only the last folder level; returns true when the folder exists afterwards.
     */
    private boolean criaDiretorio(String caminho) throws IOException {
        boolean sdImage = false;
        File file = new File(caminho);

        if (!file.exists()) {
            file.mkdir();
            sdImage = file.exists();
        } else {
            sdImage = true;
        }
        return sdImage;
    }

    private boolean apagaArquivo(String nome) throws IOException {
        boolean sucesso = true;
        File file = new File(nome);

        if (file.exists()) {
            file.delete();
            sucesso = true;
        } else {
            sucesso = true;
        }
        return sucesso;
    }
}
