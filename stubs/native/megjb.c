/* Stand-in for the protection library libmegjb.so that StartActivity loads: empty. */
int megjb_loaded(void)
{
	return 1;
}
