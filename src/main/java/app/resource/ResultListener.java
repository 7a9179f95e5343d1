package app.resource;

import java.util.List;

import w6.l_2;

public interface ResultListener {

    <T>  void onValue(T value, l_2 transformation);

    public void onNode(
            k3.e_2 node,
            int startIndex,
            List<k3.e_2> pending,
            k3.e_2 parent);
}
