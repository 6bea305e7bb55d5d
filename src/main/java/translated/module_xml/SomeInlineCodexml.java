/*
 * Runs xml inline code for an atom whose argument 0 holds the filename and whose argument 1 holds
 * the result variable.
 */
package translated.module_xml;

import runtime.AbstractMembrane;
import runtime.Atom;

/** xml モジュールのインラインコード */
public class SomeInlineCodexml {
	/**
	 * インラインコードを実行する。
	 * @param me インラインアトム
	 * @param codeID インラインコードの番号（0: open, 1: write）
	 */
	public static void run(Atom me, int codeID) {
		AbstractMembrane mem = me.getMem();
		switch (codeID) {
		case 0: {
			/*inline*/
			Atom a = LMNtalXML.open(me.nth(0), mem);
			// Gives me's result link to the root, then deletes the filename atom and me.
			mem.relink(a, 0, me, 1);
			mem.removeAtom(me.nthAtom(0));
			mem.removeAtom(me);
			break;
		}
		case 1: {
			/*inline*/
			LMNtalXML.write(me.nth(0));
			break;
		}
		}
	}
}
