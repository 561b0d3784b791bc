package eta.videos.para.baixar.rapido;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.plus.PlusOneButton;

public class PlusOneFragment extends Fragment {

    String shareUrl = "";
    private PlusOneButton plusOneButton;
    private String paramOne;
    private String paramTwo;
    private MarkerInterface callbacks;
    private Activity activity;

    public PlusOneFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_plus_one, container, false);
        // plusOneButton is only assigned here, so onResume() needs onCreateView to have run first.
        this.plusOneButton = view.findViewById(R.id.plus_one_button);
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When getArguments() returns null, paramOne and paramTwo both stay null.
        if(this.getArguments() != null) {
            this.paramOne = this.getArguments().getString("param1");
            this.paramTwo = this.getArguments().getString("param2");
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The callbacks reference is dropped once onDetach() runs.
        this.callbacks = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The share URL is rebuilt from this app's package name on every onResume() call, then passed to
        // initialize with request code 0.
        this.shareUrl = "https://market.android.com/details?id=" + this.getActivity().getPackageName();
        this.plusOneButton.initialize(this.shareUrl, 0);
    }
}
