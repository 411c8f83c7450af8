package nom.amixuse.huiying.model;

/**
 * The club's classic cases.
 */
public class ClassicCaseData {
}
