/*
 * Interface with no members; implementing it adds only the type.
 */
package eta.videos.para.baixar.rapido;

public interface MarkerInterface {

}
