/*
 * Builds a membrane holding xml.open and xml.write requests, applies the xml ruleset to each
 * queued atom and then to the whole membrane until nothing fires, and prints the resulting element
 * tree.
 */
package example;

import runtime.Atom;
import runtime.Env;
import runtime.Functor;
import runtime.Membrane;
import translated.module_xml.Ruleset624;

/** xml ルールセットを動かすホストの例：引数は入力 XML ファイルと出力ファイル名 */
public class XmlExample {
	public static void main(String[] args) {
		Membrane mem = new Membrane();
		// Argument 1 is the H variable atom; once open runs, H's argument 0 is linked to the root
		// element.
		Atom h = put(mem, "open", args[0], "H").nthAtom(1);
		put(mem, "write", args[1], "H2");
		Env.fTrace = true;
		Ruleset624 ruleset = Ruleset624.getInstance();
		System.out.println(ruleset + " " + ruleset.getGlobalRulesetID());
		for (Atom atom = mem.popReadyAtom(); atom != null; atom = mem.popReadyAtom()) ruleset.react(mem, atom);
		while (ruleset.react(mem)) {}
		print(h.nthAtom(0), 0);
	}

	/**
	 * 膜に var = xml.name(filename) を置き、実行待ちにする。
	 * @return xml.name アトム
	 */
	public static Atom put(Membrane mem, String name, String filename, String var) {
		Atom rule = mem.newAtom(new Functor(name, 2, "xml"));
		mem.newLink(rule, 0, mem.newAtom(new Functor(filename, 1, null)), 0);
		mem.newLink(rule, 1, mem.newAtom(new Functor(var, 1, null)), 0);
		mem.enqueueAtom(rule);
		return rule;
	}

	/** アトムの木を深さで字下げして 1 行ずつ出力する */
	private static void print(Atom atom, int depth) {
		System.out.println("  ".repeat(depth) + atom.getFunctor().getName());
		// Starts at 1 because argument 0 links back to the parent, or to H for the root.
		for (int i = 1; i < atom.getFunctor().getArity(); i++) print(atom.nthAtom(i), depth + 1);
	}
}
