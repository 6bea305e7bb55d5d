/*
 * Parses an XML file with DOM into a tree of atoms in a membrane, and writes a parsed document
 * back to a file. The Document is kept in a static field, so write outputs whatever open read last
 * rather than the current atoms.
 */
package translated.module_xml;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

import runtime.AbstractMembrane;
import runtime.Atom;
import runtime.Functor;

/** XML ファイルとアトムの木との変換 */
public class LMNtalXML {
	/** 最後に open で読んだ文書 */
	private static Document doc;

	/**
	 * XML ファイルを読み、その木を膜に作る。
	 * @return 根要素のアトム（第 0 引数は未接続）
	 */
	public static Atom open(String filename, AbstractMembrane mem) {
		try {
			doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(filename));
		} catch (Exception e) {
			// Parse and I/O failures are rethrown unchecked, so a missing file surfaces as
			// RuntimeException.
			throw new RuntimeException(e);
		}
		return build(doc.getDocumentElement(), mem);
	}

	/** 要素は子の数 + 1 引数、テキストは 1 引数のアトムにする。第 i 引数は第 i 子の第 0 引数につなぐ */
	private static Atom build(Node node, AbstractMembrane mem) {
		if (node instanceof Text) return mem.newAtom(new Functor(node.getNodeValue().trim(), 1, null));
		List<Node> children = new ArrayList<>();
		for (Node c = node.getFirstChild(); c != null; c = c.getNextSibling()) {
			// && binds tighter than ||, so elements are always kept and text only when not blank;
			// comments and other node kinds are dropped.
			if (c instanceof Element || c instanceof Text && !c.getNodeValue().isBlank()) children.add(c);
		}
		// Example: <root><a>hello</a><b/> some text</root> gives root/4 with children a/2, b/1 and
		// "some text"/1, and a links to hello/1.
		Atom atom = mem.newAtom(new Functor(node.getNodeName(), children.size() + 1, null));
		for (int i = 0; i < children.size(); i++) mem.newLink(atom, i + 1, build(children.get(i), mem), 0);
		return atom;
	}

	/** 最後に open で読んだ文書を XML ファイルに書く */
	public static void write(String filename) {
		try {
			TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(new File(filename)));
		} catch (TransformerException e) {
			throw new RuntimeException(e);
		}
	}
}
