/*
 * Indexes atoms by functor and keeps a FIFO ready queue; atoms join the index when created, and
 * links are always written on both ends. Removing an atom drops it from the index and clears its
 * membrane, but leaves its links and any queue entry as they are.
 */
package runtime;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/** 膜：アトムをファンクタごとに持つ */
public abstract class AbstractMembrane {
	/** ファンクタごとのアトム */
	private final Map<Functor, Set<Atom>> atoms = new HashMap<>();
	/** 実行待ちアトムのキュー */
	final ArrayDeque<Atom> ready = new ArrayDeque<>();

	public Iterator atomIteratorOfFunctor(Functor functor) {
		// A functor with no atoms yields an empty iterator, not null.
		return atoms.getOrDefault(functor, Collections.emptySet()).iterator();
	}

	/** 引数が未接続の新しいアトムを作る */
	public Atom newAtom(Functor functor) {
		Atom atom = new Atom(this, functor);
		atoms.computeIfAbsent(functor, f -> new LinkedHashSet<>()).add(atom);
		return atom;
	}

	public void removeAtom(Atom atom) {
		atoms.get(atom.getFunctor()).remove(atom);
		atom.mem = null;
	}

	/** a1 の第 p1 引数と a2 の第 p2 引数を双方向につなぐ */
	public void newLink(Atom a1, int p1, Atom a2, int p2) {
		a1.args[p1] = new Link(a2, p2);
		a2.args[p2] = new Link(a1, p1);
	}

	/** atom の第 pos 引数を link の指す先に双方向につなぐ */
	public void inheritLink(Atom atom, int pos, Link link) {
		newLink(atom, pos, link.getAtom(), link.getPos());
	}

	/** a1 の第 p1 引数が a2 の第 p2 引数のリンクを引き継ぐ */
	public void relink(Atom a1, int p1, Atom a2, int p2) {
		// Reads a2's link first, so a1 becomes joined to whatever a2's argument pointed at; that
		// target now points back to a1, while a2 still points to it.
		inheritLink(a1, p1, a2.args[p2]);
	}

	public void enqueueAtom(Atom atom) { ready.add(atom); }

	/** 実行待ちキューの次のアトムを取り出す。空なら null */
	public Atom popReadyAtom() { return ready.poll(); }
}
