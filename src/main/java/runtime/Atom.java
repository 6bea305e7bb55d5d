/*
 * Holds a functor, its membrane and one link slot per argument; slots stay null until the membrane
 * links them.
 */
package runtime;

/** アトム */
public class Atom {
	private final Functor functor;
	/** 所属膜。膜から除去されたら null */
	AbstractMembrane mem;
	/** 各引数のリンク */
	final Link[] args;

	Atom(AbstractMembrane mem, Functor functor) {
		this.mem = mem;
		this.functor = functor;
		args = new Link[functor.getArity()];
	}

	public Functor getFunctor() { return functor; }

	public Link getArg(int pos) { return args[pos]; }

	public AbstractMembrane getMem() { return mem; }

	/** 第 pos 引数につながるアトムの名前を返す */
	public String nth(int pos) { return nthAtom(pos).getFunctor().getName(); }

	/** 第 pos 引数につながるアトムを返す */
	public Atom nthAtom(int pos) { return args[pos].getAtom(); }

	/** 膜の実行待ちキューから取り除く */
	public void dequeue() { mem.ready.remove(this); }
}
