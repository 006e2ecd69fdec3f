/*
 * Keeps a ResponseModel and a ProfileModel together in final fields; neither is checked for null.
 */
package unnamed;

public final class TypedPair {
    public final ResponseModel first;
    public final ProfileModel second;

    public TypedPair(ResponseModel response, ProfileModel profileModel) {
        this.first = response;
        this.second = profileModel;
    }
}
