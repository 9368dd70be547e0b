/*
 * Reads text from dom4j nodes and parses XML strings. getChildNodeText picks a child by XPath and
 * passes it to getNodeText, and getDocumentFromString skips blank input using StringUtil.
 */
package com.dramelix.util;

import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Node;

public class Dom4jUtil {

	private Dom4jUtil() {

	}

	public static String getNodeText(Node node) {
		if (node == null)
			return null;
		StringBuffer result = new StringBuffer();
		result.append(node.getText());
		// With no direct text, the element children are serialized instead, so <a><b>x</b></a>
		// yields "<b>x</b>".
		if (result.length() == 0) {
			List<Node> children = node.selectNodes("*");
			for (Node temp : children) {
				result.append(temp.asXML());
			}
		}
		return result.toString();
	}

	public static String getChildNodeText(Node parentNode, String nodePath) {
		if (parentNode == null)
			return null;
		Node childNode = parentNode.selectSingleNode(nodePath);
		return getNodeText(childNode);
	}

	public static Document getDocumentFromString(String xmlString) {
		Document doc = null;
		try {
			if (StringUtil.strNotEmpty(xmlString))
				doc = DocumentHelper.parseText(xmlString);
		} catch (Exception ex) {
		}
		// Null for null or whitespace-only input, and also when parsing throws.
		return doc;
	}
}
