/*
 * Keeps one process-wide static map from global ruleset ID to ruleset; lookups of unregistered IDs
 * return null.
 */
package daemon;

import java.util.HashMap;
import java.util.Map;

import runtime.Ruleset;

/** ID とルールセットの対応表 */
public class IDConverter {
	private static final Map<String, Ruleset> rulesets = new HashMap<>();

	public static void registerRuleset(String globalRulesetID, Ruleset ruleset) {
		// Registering an existing ID replaces its earlier ruleset.
		rulesets.put(globalRulesetID, ruleset);
	}

	/** ID からルールセットを返す */
	public static Ruleset getRuleset(String globalRulesetID) { return rulesets.get(globalRulesetID); }
}
