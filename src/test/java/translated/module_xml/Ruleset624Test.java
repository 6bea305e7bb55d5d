/*
 * Exercises the xml ruleset on requests built by XmlExample.put: scanning the membrane fires open,
 * reacting on given atoms runs open then write, guards reject non-unary filenames and removed
 * atoms, a missing file raises, and the global ruleset ID is registered.
 */
package translated.module_xml;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import daemon.IDConverter;
import example.XmlExample;
import runtime.Atom;
import runtime.Env;
import runtime.Functor;
import runtime.Membrane;

public class Ruleset624Test {
	@Rule public TemporaryFolder tmp = new TemporaryFolder();

	private final Ruleset624 ruleset = Ruleset624.getInstance();
	private final Membrane mem = new Membrane();

	private String xml() throws Exception {
		File f = tmp.newFile("in.xml");
		// Yields root with three children: element a holding text hello, empty element b, and text
		// trimmed to "some text"; whitespace between elements is skipped.
		Files.writeString(f.toPath(), "<root>\n <a>hello</a>\n <b/>\n some text\n</root>");
		return f.getPath();
	}

	@Test
	public void openByScanningMembrane() throws Exception {
		Atom h = XmlExample.put(mem, "open", xml(), "H").nthAtom(1);
		PrintStream out = System.out;
		ByteArrayOutputStream trace = new ByteArrayOutputStream();
		// Captures stdout so the trace line printed during the reaction can be compared.
		System.setOut(new PrintStream(trace));
		Env.fTrace = true;
		try {
			assertTrue(ruleset.react(mem));
		} finally {
			Env.fTrace = false;
			System.setOut(out);
		}
		// Exactly one rule fired, so the trace holds a single line.
		assertEquals("==> @624 open", trace.toString().trim());
		Atom root = h.nthAtom(0);
		assertEquals(new Functor("root", 4, null), root.getFunctor());
		assertSame(h, root.nthAtom(0));
		assertSame(root, root.nthAtom(1).nthAtom(0));
		assertEquals("a", root.nth(1));
		assertEquals(new Functor("hello", 1, null), root.nthAtom(1).nthAtom(1).getFunctor());
		assertEquals(new Functor("b", 1, null), root.nthAtom(2).getFunctor());
		assertEquals(new Functor("some text", 1, null), root.nthAtom(3).getFunctor());
		// open consumed its request atom, leaving no xml.open atom in the membrane.
		assertFalse(mem.atomIteratorOfFunctor(new Functor("open", 2, "xml")).hasNext());
	}

	@Test
	public void openThenWriteByAtom() throws Exception {
		String in = xml();
		File out = new File(tmp.getRoot(), "out.xml");
		assertTrue(ruleset.react(mem, XmlExample.put(mem, "open", in, "H")));
		assertTrue(ruleset.react(mem, XmlExample.put(mem, "write", out.getPath(), "H2")));
		// write serializes the document open parsed, so the output tree equals the input.
		assertTrue(parse(new File(in)).isEqualNode(parse(out)));
	}

	private static org.w3c.dom.Element parse(File f) throws Exception {
		return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(f).getDocumentElement();
	}

	@Test
	public void guardsRejectNonUnaryFilenameAndRemovedAtom() {
		for (String name : new String[] {"open", "write"}) {
			Atom rule = XmlExample.put(mem, name, "f", "H");
			// A binary filename atom must fail the guard for both rules.
			Atom notUnary = mem.newAtom(new Functor("f", 2, null));
			mem.newLink(rule, 0, notUnary, 0);
			assertFalse(ruleset.react(mem, rule));
			assertFalse(ruleset.react(mem));
			// A failed reaction leaves the atom in the membrane with its links untouched.
			assertSame(mem, rule.getMem());
			assertSame(notUnary, rule.nthAtom(0));
			// Even with a proper unary filename, an atom no longer in the membrane must not react.
			mem.removeAtom(rule);
			mem.newLink(rule, 0, mem.newAtom(new Functor("f", 1, null)), 0);
			assertFalse(ruleset.react(mem, rule));
		}
	}

	@Test(expected = RuntimeException.class)
	public void openOfMissingFileRaises() {
		ruleset.react(mem, XmlExample.put(mem, "open", new File(tmp.getRoot(), "none.xml").getPath(), "H"));
	}

	@Test
	public void globalRulesetIDIsRegistered() {
		String id = ruleset.getGlobalRulesetID();
		// The ID is the runtime ID plus ":xml624", and repeated calls return the same String
		// instance.
		assertEquals(Env.theRuntime.getRuntimeID() + ":xml624", id);
		assertSame(id, ruleset.getGlobalRulesetID());
		assertSame(ruleset, IDConverter.getRuleset(id));
		assertEquals("@xml624", ruleset.toString());
	}
}
