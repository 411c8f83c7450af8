/*
 * Exposes three custom permission names as string constants in a nested permission class, so code
 * can refer to them without repeating the literals.
 */
package nom.amixuse.huiying;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "nom.amixuse.huiying.permission.C2D_MESSAGE";
    public static final String MESSAGE = "nom.amixuse.huiying.push.permission.MESSAGE";
    public static final String MIPUSH_RECEIVE = "nom.amixuse.huiying.permission.MIPUSH_RECEIVE";
  }
}
