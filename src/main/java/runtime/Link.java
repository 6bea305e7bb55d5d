/*
 * One end of a bidirectional link: the target atom and its argument index.
 */
package runtime;

/** リンクの一端（つながる先のアトムとその引数番号） */
public class Link {
	private final Atom atom;
	private final int pos;

	Link(Atom atom, int pos) {
		this.atom = atom;
		this.pos = pos;
	}

	public Atom getAtom() { return atom; }

	public int getPos() { return pos; }
}
