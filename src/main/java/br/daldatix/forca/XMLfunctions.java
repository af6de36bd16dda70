package br.daldatix.forca;

import android.util.Log;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Funcoes da importacao por XML: busca o documento por HTTP e le os seus blocos. Nenhuma lanca
 * excecao: numa falha retornam null (ou zero).
 */
public class XMLfunctions {

	/** O corpo da resposta do GET na url, ou null numa falha. */
	public static String getXML(String url) {
		try (InputStream in = new URL(url).openStream()) {
			ByteArrayOutputStream corpo = new ByteArrayOutputStream();
			byte[] dados = new byte[8192];
			for (int n; (n = in.read(dados)) != -1;)
				corpo.write(dados, 0, n);
			return new String(corpo.toByteArray(), StandardCharsets.UTF_8);
		} catch (Exception e) {
			Log.e("forca", "Erro ao buscar XML: " + e);
			return null;
		}
	}

	public static Document XMLfromString(String xml) {
		if (xml == null)
			return null;
		try {
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
		} catch (Exception e) {
			Log.e("forca", "XML invalido: " + e);
			return null;
		}
	}

	/** Quantos blocos o documento traz. */
	public static int numResults(Document doc) {
		return doc == null ? 0 : doc.getElementsByTagName("bloco").getLength();
	}

	/** O texto do primeiro elemento tag dentro de e; o do proprio e quando ele mesmo eh o tag. */
	public static String getValue(Element e, String tag) {
		if (e.getTagName().equals(tag))
			return e.getTextContent();
		NodeList n = e.getElementsByTagName(tag);
		return n.getLength() > 0 ? n.item(0).getTextContent() : null;
	}
}
