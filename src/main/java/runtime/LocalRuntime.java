package runtime;

/** この実行中のプロセスを表すランタイム */
public class LocalRuntime {
	/** このプロセスで一つのランタイム ID を返す */
	public String getRuntimeID() { return "r" + ProcessHandle.current().pid(); }
}
