package runtime;

/** 膜 */
public class Membrane extends AbstractMembrane {
}
