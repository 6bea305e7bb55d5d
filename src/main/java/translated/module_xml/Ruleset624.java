package translated.module_xml;

import daemon.IDConverter;

import java.util.Iterator;

import runtime.AbstractMembrane;
import runtime.Atom;
import runtime.Env;
import runtime.Functor;
import runtime.Link;
import runtime.Membrane;
import runtime.Ruleset;
import runtime.Task;

public class Ruleset624 extends Ruleset {

	/** シングルトンパターン */
	private static final Ruleset624 theInstance = new Ruleset624();
	/** シングルトンパターン */
	private Ruleset624() {}
	/** シングルトンパターン */
	public static Ruleset624 getInstance() { return theInstance; }

	/** ルールセットID */
	private int id = 624;
	/** ルールセットのID */
	private String globalRulesetID;

	/**
	 * ルールセットのIDを返す。
	 * @return ルールセットのID
	 */
	public String getGlobalRulesetID() {
		if (globalRulesetID == null) {
			// The ID is built once and cached, so it is registered with IDConverter only on the
			// first call; for example, a runtime ID of "r1" gives "r1:xml624".
			globalRulesetID = new StringBuffer().append(Env.theRuntime.getRuntimeID()).append(":xml").append(id).toString();
			IDConverter.registerRuleset(globalRulesetID,this);
		}
		return globalRulesetID;
	}

	/**
	 * ルールセット名を返す。
	 * @return ルールセット名
	 */
	public String toString() {
		return new StringBuffer().append("@xml").append(id).toString();
	}

	//////////////////////////////////////////////////////////////////////////
	//// エンコードされたルールセット

	private String encodedRuleset = "('='(H, xml.open(Filename)) :- unary(Filename) | '='(H, [:/*inline*/\tAtom a = LMNtalXML.open(me.nth(0), mem);\tmem.relink(a, 0, me, 1);\tmem.removeAtom(me.nthAtom(0));\tmem.removeAtom(me);\t:](Filename))), ('='(H, xml.write(Filename)) :- unary(Filename) | '='(H, [:/*inline*/\tLMNtalXML.write(me.nth(0));\t:](Filename)))";

	/**
	 * ルールセットのエンコードを返す。
	 * @return ルールセットのエンコード
	 */
	public String encode() { return encodedRuleset; }

	//////////////////////////////////////////////////////////////////////////
	//// マッチングコード
	
	/**
	 * アトムを簡約する。
	 * @param mem アトムがある膜
	 * @param atom 簡約対象のアトム
	 * @return 規則が適用されたか
	 */
	public boolean react(Membrane mem, Atom atom) {
		boolean result = false;
		// open 規則
		if (execL934(mem, atom, false)) {
			// "-->" marks a rule applied from a given atom, while "==>" in the membrane variant
			// marks one applied by scanning a membrane.
			if (Env.fTrace) Task.trace("-->", "@624", "open");
			return true;
		}
		// write 規則
		if (execL943(mem, atom, false)) {
			if (Env.fTrace) Task.trace("-->", "@624", "write");
			return true;
		}
		return result;
	}
	
	/**
	 * 膜を簡約する。
	 * @param mem 簡約対象の膜
	 * @return 規則が適用されたか
	 */
	public boolean react(Membrane mem) {
		// Scanning a membrane without a caller-supplied flag always passes false.
		return react(mem, false);
	}
	
	/**
	 * 膜を簡約する。
	 * @param mem 簡約対象の膜
	 * @param first 規則適用時に渡すフラグ
	 * @return 規則が適用されたか
	 */
	public boolean react(Membrane mem, boolean first) {
		boolean result = false;
		// open 規則
		if (execL937(mem, first)) {
			if (Env.fTrace) Task.trace("==>", "@624", "open");
			return true;
		}
		// write 規則
		if (execL946(mem, first)) {
			if (Env.fTrace) Task.trace("==>", "@624", "write");
			return true;
		}
		return result;
	}

	//////////////////////////////////////////////////////////////////////////
	//// ルール適用コード

	/**
	 * 膜内の xml.write アトムを探して write 規則を適用する。
	 * @param mori 対象の膜
	 * @param first 規則適用時に渡すフラグ
	 * @return 規則を適用できたら true
	 */
	public boolean execL946(Object mori, boolean first) {
		boolean result = false;
		
		// write(A@) [A1]
		for (Iterator it0 = ((AbstractMembrane)mori).atomIteratorOfFunctor(writeFunctor); it0.hasNext(); ) {
			Atom a0 = (Atom)it0.next();
			Atom a2 = ((Atom)a0).getArg(0).getAtom();
				// This is the unary(Filename) guard: the atom on argument 0 must have arity 1.
				if (((Atom)a2).getFunctor().getArity() == 1) {
				if (execL942(mori, a0, a2, first)) {
					result = true;
				
					// Stop after the first application, because the body has already removed the
					// matched atoms from the membrane.
					break;
				}
			}
		}
		
		return result;
	}

	/**
	 * write 規則のボディを実行する。
	 * @param mori 適用先の膜
	 * @param a0 xml.write アトム
	 * @param a2 ファイル名の単項アトム
	 * @param first 規則適用時に渡すフラグ
	 * @return 常に true
	 */
	public boolean execL942(Object mori, Object a0, Object a2, boolean first) {
		// Argument 1 of the write atom must be read before that atom is removed, because the new
		// inline atom takes over that link.
		// { :- write(A2@) } [A0, A1]
		Link L1 = ((Atom)a0).getArg(1);
		((Atom)a0).dequeue();
			 ((Atom)a0).getMem().removeAtom(((Atom)a0));
		((Atom)a2).dequeue();
			 ((Atom)a2).getMem().removeAtom(((Atom)a2));
		// ファイル名アトムを作り直し、インラインアトムにつなぐ
		Atom a4 = ((AbstractMembrane)mori).newAtom(((Atom)a2).getFunctor());
		// The inline atom gets a fresh copy of the filename atom on port 0 and the old argument-1
		// link on port 1.
		Functor functor3 = writeBodyFunctor;
		Atom a3 = ((AbstractMembrane)mori).newAtom(functor3);
		((Atom)a3).getMem().newLink(((Atom)a3), 0 , ((Atom)a4), 0);
		((Atom)a3).getMem().inheritLink(((Atom)a3), 1 , (Link)L1);
		((Atom)a3).getMem().enqueueAtom(((Atom)a3));
		
		// The index passed here is 1 for write, while execL933 passes 0 for open.
		SomeInlineCodexml.run(((Atom)a3), 1);
		// The caller has already checked the guard, so the body cannot fail and always returns
		// true.
		return true;
	}

	public boolean execL943(Object mori, Object a, boolean first) {
		boolean result = false;
		if (execL945(mori, a, first)) {
			result = true;
		}
		return result;
	}

	public boolean execL945(Object mori, Object a, boolean first) {
		boolean result = false;
		// The atom must be xml.write and must still belong to mori; an atom held in another
		// membrane is not rewritten here.
		if (writeFunctor.equals(((Atom)a).getFunctor())
			 && (AbstractMembrane)mori == ((Atom)a).getMem()) {
			Atom a0 = ((Atom)a).getArg(0).getAtom();
				if (((Atom)a0).getFunctor().getArity() == 1) {
				if (execL942(mori, a, a0, first)) {
					result = true;
				}
			}
		}
		return result;
	}

	/**
	 * 膜内の xml.open アトムを探して open 規則を適用する。
	 * @param mori 対象の膜
	 * @param first 規則適用時に渡すフラグ
	 * @return 規則を適用できたら true
	 */
	public boolean execL937(Object mori, boolean first) {
		boolean result = false;
		
		// open(A@) [A1]
		for (Iterator it0 = ((AbstractMembrane)mori).atomIteratorOfFunctor(openFunctor); it0.hasNext(); ) {
			Atom a0 = (Atom)it0.next();
			Atom a2 = ((Atom)a0).getArg(0).getAtom();
				if (((Atom)a2).getFunctor().getArity() == 1) {
				if (execL933(mori, a0, a2, first)) {
					result = true;
				
					break;
				}
			}
		}
		
		return result;
	}

	/**
	 * open 規則のボディを実行する。
	 * @param mori 適用先の膜
	 * @param a0 xml.open アトム
	 * @param a2 ファイル名の単項アトム
	 * @param first 規則適用時に渡すフラグ
	 * @return 常に true
	 */
	public boolean execL933(Object mori, Object a0, Object a2, boolean first) {
		// { :- open(A2@) } [A0, A1]
		Link L1 = ((Atom)a0).getArg(1);
		((Atom)a0).dequeue();
			 ((Atom)a0).getMem().removeAtom(((Atom)a0));
		((Atom)a2).dequeue();
			 ((Atom)a2).getMem().removeAtom(((Atom)a2));
		// ファイル名アトムを作り直し、インラインアトムにつなぐ
		Atom a4 = ((AbstractMembrane)mori).newAtom(((Atom)a2).getFunctor());
		Functor functor3 = openBodyFunctor;
		Atom a3 = ((AbstractMembrane)mori).newAtom(functor3);
		((Atom)a3).getMem().newLink(((Atom)a3), 0 , ((Atom)a4), 0);
		((Atom)a3).getMem().inheritLink(((Atom)a3), 1 , (Link)L1);
		((Atom)a3).getMem().enqueueAtom(((Atom)a3));
		
		// The open body links the atom returned by LMNtalXML.open
		// to port 1 and removes itself and the filename atom.
		SomeInlineCodexml.run(((Atom)a3), 0);
		return true;
	}

	public boolean execL934(Object mori, Object a, boolean first) {
		boolean result = false;
		if (execL936(mori, a, first)) {
			result = true;
		}
		return result;
	}

	public boolean execL936(Object mori, Object a, boolean first) {
		boolean result = false;
		// The atom must be xml.open and must still belong to mori before the body is run.
		if (openFunctor.equals(((Atom)a).getFunctor())
			 && (AbstractMembrane)mori == ((Atom)a).getMem()) {
			Atom a0 = ((Atom)a).getArg(0).getAtom();
				if (((Atom)a0).getFunctor().getArity() == 1) {
				if (execL933(mori, a, a0, first)) {
					result = true;
				}
			}
		}
		return result;
	}

	//////////////////////////////////////////////////////////////////////////
	//// ファンクタ

	/** write 規則のインラインアトム */
	private static final Functor writeBodyFunctor = new Functor("/*inline*/\r\n\tLMNtalXML.write(me.nth(0));\r\n\t", 2, null);
	/** xml.write/2 */
	private static final Functor writeFunctor = new Functor("write", 2, "xml");
	/** open 規則のインラインアトム */
	private static final Functor openBodyFunctor = new Functor("/*inline*/\r\n\tAtom a = LMNtalXML.open(me.nth(0), mem);\r\n\tmem.relink(a, 0, me, 1);\r\n\tmem.removeAtom(me.nthAtom(0));\r\n\tmem.removeAtom(me);\r\n\t", 2, null);
	/** xml.open/2 */
	private static final Functor openFunctor = new Functor("open", 2, "xml");
	
}
