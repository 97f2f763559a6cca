package engine;

/**
 * Names the framework the recognition engine runs in.
 */
public final class EngineInfo {
	public static final String FRAMEWORK = "android";

	private EngineInfo() {
	}
}
