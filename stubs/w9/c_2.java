// Stand-in for the DBFlow ModelSaver (not served): the project's ModelCache does the writing.
package w9;

public class c_2<T> extends cache.ObjectCache<T> {
}
