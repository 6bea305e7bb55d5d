/*
 * Prints one trace line: arrow, ruleset name, rule name.
 */
package runtime;

/** タスク */
public class Task {
	/** 規則の適用を 1 行出力する */
	public static void trace(String arrow, String rulesetName, String ruleName) {
		System.out.println(arrow + " " + rulesetName + " " + ruleName);
	}
}
