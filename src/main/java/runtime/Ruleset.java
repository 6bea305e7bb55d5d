package runtime;

/** ルールセット */
public abstract class Ruleset {
	/** アトムを簡約する */
	public abstract boolean react(Membrane mem, Atom atom);

	/** 膜を簡約する */
	public abstract boolean react(Membrane mem);
}
