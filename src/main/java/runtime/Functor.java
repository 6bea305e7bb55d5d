/*
 * Value object identifying atoms by name, arity and module path; equality and hashing use all
 * three, so it can key the membrane's atom index.
 */
package runtime;

import java.util.Objects;

/** ファンクタ（名前・引数の数・モジュール名） */
public class Functor {
	private final String name;
	private final int arity;
	/** モジュール名。なければ null */
	private final String path;

	public Functor(String name, int arity, String path) {
		this.name = name;
		this.arity = arity;
		this.path = path;
	}

	public String getName() { return name; }

	public int getArity() { return arity; }

	public boolean equals(Object o) {
		if (!(o instanceof Functor)) return false;
		Functor f = (Functor)o;
		// A null path matches only another null path.
		return name.equals(f.name) && arity == f.arity && Objects.equals(path, f.path);
	}

	public int hashCode() { return Objects.hash(name, arity, path); }
}
