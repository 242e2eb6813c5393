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
 * The sign-in screen: closes on a successful sign-in, shows the server's error otherwise.
 */
public class AuthenticationFragment extends DialogFragment {

	@Inject AuthenticationProvider _authenticationProvider;

	public AuthenticationFragment() {
		MainApplication.getApplication().getApplicationGraph().inject(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.auth_fragment, container, false);
		final EditText userName = (EditText) view.findViewById(R.id.auth_user_name);
		final EditText password = (EditText) view.findViewById(R.id.auth_password);
		final TextView error = (TextView) view.findViewById(R.id.auth_error);
		view.findViewById(R.id.auth_sign_in).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View button) {
				_authenticationProvider.signIn(userName.getText().toString(), password.getText().toString(), new Signal.Handler<String>() {

					@Override
					public void onDispatch(String message) {
						if (message == null) {
							dismiss();
						} else {
							error.setText(message);
							error.setVisibility(View.VISIBLE);
						}
					}
				});
			}
		});
		return view;
	}
}
