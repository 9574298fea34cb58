/* Stand-in for the protection library libmegjb.so that StartActivity loads: empty. */
