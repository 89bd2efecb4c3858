/* REXX stand-in for BUZDEPZP, the deployment program that only z/OS runs */
exit 0
