/*
 * Response type that adds nothing to BaseEntity, so only its class name tells it apart.
 */
package nom.amixuse.huiying.model;

public class Register extends BaseEntity {
}
