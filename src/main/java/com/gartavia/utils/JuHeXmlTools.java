/*
 * Reads one value from an XML file packaged in the app's assets, parsing the whole file and taking
 * the first element with the given tag.
 */
package com.gartavia.utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class JuHeXmlTools {
	// Text of the element named key in the asset fileName, or null when the file or the key is missing.
	public static String readXmlMsg(Context context, String fileName, String key) {
		try (InputStream in = context.getAssets().open(fileName)) {
			NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getElementsByTagName(key);
			// Only the first match counts; getTextContent includes the text of any nested elements
			// before trimming.
			return nodes.getLength() == 0 ? null : nodes.item(0).getTextContent().trim();
		} catch (IOException | ParserConfigurationException | SAXException e) {
			return null;
		}
	}
}
