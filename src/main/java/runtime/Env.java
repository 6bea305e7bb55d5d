package runtime;

/** 実行環境 */
public class Env {
	/** トレース出力をするか */
	public static boolean fTrace = false;
	/** このプロセスのランタイム */
	public static LocalRuntime theRuntime = new LocalRuntime();
}
