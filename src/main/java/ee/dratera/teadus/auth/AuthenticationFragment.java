package ee.dratera.teadus.auth;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import ee.dratera.teadus.MainApplication;
import ee.dratera.teadus.R;
import ee.dratera.teadus.signal.Signal;

import javax.inject.Inject;

/**
 * The sign-in screen: closes on a successful sign-in, shows the server's error otherwise. It is
 * kept when its activity is rebuilt, so that a reply reaches the screen that is showing.
 */
public class AuthenticationFragment extends DialogFragment {

	@Inject AuthenticationProvider _authenticationProvider;

	public AuthenticationFragment() {
		MainApplication.getApplication().getApplicationGraph().inject(this);
		setRetainInstance(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.auth_fragment, container, false);
		final EditText userName = view.findViewById(R.id.auth_user_name);
		final EditText password = view.findViewById(R.id.auth_password);
		view.findViewById(R.id.auth_sign_in).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View button) {
				_authenticationProvider.signIn(userName.getText().toString(), password.getText().toString(), new Signal.Handler<String>() {

					@Override
					public void onDispatch(String message) {
						if (message == null) {
							dismiss();
						} else {
							TextView error = getView().findViewById(R.id.auth_error);
							error.setText(message);
							error.setVisibility(View.VISIBLE);
						}
					}
				});
			}
		});
		return view;
	}

	/**
	 * The dialog that is still open closes with the old view when the activity is rebuilt; that
	 * must not remove the kept screen.
	 */
	@Override
	public void onDestroyView() {
		if (getDialog() != null) {
			getDialog().setDismissMessage(null);
		}
		super.onDestroyView();
	}
}
